package app.game;

/**
 * The outcome of a billing call: the store's or the helper's response code and a message.
 */
public class BillingResult {

    public final int response;
    public final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
    }

    public boolean isFailure() {
        return response != 0;
    }
}
