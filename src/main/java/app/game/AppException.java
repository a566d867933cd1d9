package app.game;

/**
 * Checked exception that carries only a message, with no cause.
 */
public class AppException extends Exception {

	/**
	 * Creates an exception with an error message.
	 * @param message the exception message
	 */
	public AppException (String message) {
		super(message);
	}

}
