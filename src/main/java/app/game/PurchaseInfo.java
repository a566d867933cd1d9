package app.game;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseInfo {
    public String itemType;
    public String json;
    public String productId;
    public String developerPayload;
    public String token;

    /**
     * Throws JSONException if json is not a JSON object. Missing keys do not throw: optString
     * yields an empty string.
     */
    public PurchaseInfo(String itemType, String json, String signature) throws JSONException {
        this.itemType = itemType;
        this.json = json;
        JSONObject o = new JSONObject(json);
        // object exists. Now parse it
        this.productId = o.optString("productId");
        developerPayload = o.optString("developerPayload");
        // Reads "token" first and falls back to "purchaseToken" only when "token" is absent.
        this.token = o.optString("token", o.optString("purchaseToken"));
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + json;
    }
}
