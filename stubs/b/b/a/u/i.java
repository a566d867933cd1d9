// Stand-in for the game engine's runtime exception.
package b.b.a.u;

public class i extends RuntimeException {
    public i(String message) {
        super(message);
    }

    public i(String message, Throwable cause) {
        super(message, cause);
    }
}
