package app.game;

/**
 * Base64 decoding that reports bad input as an AppException.
 */
public class Base64 {

    public static byte[] decode(String text) throws AppException {
        try {
            return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new AppException("Bad Base64 input: " + e.getMessage());
        }
    }
}
