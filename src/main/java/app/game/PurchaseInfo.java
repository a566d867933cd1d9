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
     * yields an empty string and optLong and optInt yield 0.
     */
    public PurchaseInfo(String itemType, String json, String signature) throws JSONException {
        this.itemType = itemType;
        this.json = json;
        JSONObject o = new JSONObject(json);
        // object exists. Now parse it
        String sku = o.optString("productId");
        String orderId = o.optString("orderId");
        String packageName = o.optString("packageName");
        long purchaseTime = o.optLong("purchaseTime");
        int purchaseState = o.optInt("purchaseState");
        String payload = o.optString("developerPayload");
        // Reads "token" first and falls back to "purchaseToken" only when "token" is absent.
        String token = o.optString("token", o.optString("purchaseToken"));

        this.productId = sku;

        developerPayload = payload;
        this.token = token;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + json;
    }
}
