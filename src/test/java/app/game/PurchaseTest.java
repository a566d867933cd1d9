/*
 * Tests purchase checks with a freshly generated RSA key pair: SampleLoader's signature check, the
 * JSON parsing of PurchaseInfo and SkuDetails, and the launcher's activity-result path, which must
 * refuse both a cancelled purchase and one signed without the app's key.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.libraries.SampleLoader;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * The same JSON is both the signed data and the text that PurchaseInfo parses.
     */
    static final String PURCHASE = "{\"productId\":\"sample_pack_1_ll\",\"purchaseToken\":\"tok\",\"developerPayload\":\"\"}";

    static String sign(KeyPair keys, String data) throws Exception {
        // Signs with SHA1withRSA and encodes without line breaks, which is the form
        // verifyPurchaseSignature accepts in the first test.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes());
        return android.util.Base64.encodeToString(signer.sign(), android.util.Base64.NO_WRAP);
    }

    @Test
    public void signatureCheckOutcomes() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        // getEncoded gives the public key in X.509 form, and it is passed as base64 with no line
        // breaks.
        String publicKey = android.util.Base64.encodeToString(keys.getPublic().getEncoded(), android.util.Base64.NO_WRAP);
        String signature = sign(keys, PURCHASE);

        // Only the untouched data with its own signature verifies. Changed data, a signature that
        // is not base64 and an empty key each give false.
        assertTrue(SampleLoader.verifyPurchaseSignature(publicKey, PURCHASE, signature));
        assertFalse(SampleLoader.verifyPurchaseSignature(publicKey, PURCHASE.replace("tok", "tik"), signature));
        assertFalse(SampleLoader.verifyPurchaseSignature(publicKey, PURCHASE, "@@not base64@@"));
        assertFalse(SampleLoader.verifyPurchaseSignature("", PURCHASE, signature));
        // A key string that decodes but is not a key throws instead of returning false.
        assertThrows(IllegalArgumentException.class, () -> SampleLoader.verifyPurchaseSignature("bm90IGEga2V5", PURCHASE, signature));
    }

    @Test
    public void purchaseAndSkuDataFromJson() throws Exception {
        PurchaseInfo purchase = new PurchaseInfo("inapp", PURCHASE, "sig");
        assertEquals("sample_pack_1_ll", purchase.productId);
        assertEquals("tok", purchase.token);
        // When the JSON has both "token" and "purchaseToken", "token" wins.
        assertEquals("tik", new PurchaseInfo("inapp", "{\"token\":\"tik\",\"purchaseToken\":\"tok\"}", "").token);
        SkuDetails sku = new SkuDetails("inapp", "{\"productId\":\"sample_pack_1_ll\",\"price\":\"$1.99\"}");
        assertEquals("$1.99", sku.price);
        // A JSON array in place of an object is rejected with JSONException.
        assertThrows(JSONException.class, () -> new PurchaseInfo("inapp", "[]", ""));
    }

    @Test
    public void purchaseResultIsRefusedWhenCancelledOrSignedWithoutTheAppsKey() throws Exception {
        AppHost host = new AppHost();
        // A store that shows a purchase screen answers through the launcher's activity result.
        IabHelper helper = host.launcher.iabHelper;
        // These fields put the helper in the state launchPurchaseFlow leaves, so that a result
        // with request code 10001 is handled as that purchase's answer.
        helper.requestCode = 10001;
        helper.purchaseListener = host.launcher.purchaseFinishedListener;
        helper.purchasingItemType = "inapp";
        helper.flagStartAsync("launchPurchaseFlow");
        // A cancelled result shows the failure dialog and clears the async operation, so a later
        // flow can start.
        shadowOf(host.launcher).callOnActivityResult(10001, Activity.RESULT_CANCELED, new Intent());
        assertTrue(shadowOf(AppHost.dialog()).getMessage().toString().startsWith("Purchase failed: User canceled."));
        assertNull(helper.asyncOperation);

        // This pair is not the app's key, so the well-formed answer below fails verification.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Intent answer = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", PURCHASE).putExtra("INAPP_DATA_SIGNATURE", sign(keys, PURCHASE));
        shadowOf(host.launcher).callOnActivityResult(10001, Activity.RESULT_OK, answer);
        assertTrue(shadowOf(AppHost.dialog()).getMessage().toString().contains("Signature verification failed"));
        // A failed verification leaves the paid pack not owned.
        assertFalse(host.game().paidPackOwned);
        // A result with any other request code, here 1, is not handled and returns false.
        assertFalse(helper.handleActivityResult(1, Activity.RESULT_OK, answer));
    }
}
