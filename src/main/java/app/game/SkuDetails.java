/*
 * Parses a JSON item description in the constructor, keeping the raw text for toString and
 * extracting productId and price; malformed text throws JSONException.
 */
package app.game;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
	public String json;
	public String productId;
	public String price;
	
	public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
		json = jsonSkuDetails;
		JSONObject object    = new JSONObject(json);
      	productId            = object.optString("productId");
      	price                = object.optString("price");
     }
	
	@Override
	public String toString() {
        return "SkuDetails:" + json;
  }
}
