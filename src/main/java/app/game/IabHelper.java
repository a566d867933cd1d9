/*
 * Wraps the store's in-app billing service behind setup, purchase-result handling and teardown.
 * startSetup binds the service and, once it connects, checks billing support, sets setupDone and
 * passes each owned item that passes SampleLoader's signature check to the listener it was given.
 * handleActivityResult turns the purchase activity's result into a BillingResult and reports it to
 * purchaseListener, but only for a result whose request code matches the requestCode field.
 * asyncOperation holds the name of one operation at a time between flagStartAsync and
 * flagEndAsync. dispose unbinds the service and makes checkNotDisposed throw from then on.
 */
package app.game;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;

import app.libraries.SampleLoader;

/**
 * Talks to the store's in-app billing service. Its setup binds the service and reports each owned
 * item whose signature checks out; a purchase that MainMenuScreen starts ends in
 * handleActivityResult.
 */
public class IabHelper {

    /**
     * During setup this is called once per verified owned item; for a purchase result it is called
     * once, with a null purchase on any failure.
     */
    public interface OnPurchaseFinishedListener {
        /** purchase is null on failure. */
        void onPurchaseFinished(BillingResult result, PurchaseInfo purchase);
    }

    public final Context context;
    public final String base64PublicKey;
    /**
     * Set when the service connects and cleared on disconnect or dispose; it is null until then.
     */
    public IInAppBillingService service;
    public ServiceConnection serviceConnection;
    /**
     * Compared with the request code of each activity result; only a matching result is handled.
     */
    public int requestCode;
    public OnPurchaseFinishedListener purchaseListener;
    /**
     * The item type recorded in the PurchaseInfo built for a successful purchase.
     */
    public String purchasingItemType;
    /**
     * True only after the service reports that billing is supported; handleActivityResult throws
     * while it is false.
     */
    public boolean setupDone;
    public boolean disposed;
    /** The async operation in progress, or null. */
    public String asyncOperation;

    public IabHelper(Context context, String base64PublicKey) {
        this.context = context;
        this.base64PublicKey = base64PublicKey;
    }

    /**
     * Binds the billing service, checks that billing is supported, and reports each verified owned
     * item to ownedListener.
     */
    public void startSetup(final OnPurchaseFinishedListener ownedListener) {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // Runs when the connection is made, after bindService has returned, so setup
                // finishes later than startSetup.
                service = IInAppBillingService.Stub.asInterface(binder);
                if (service == null) {
                    logError("Billing service unavailable.");
                    return;
                }
                try {
                    // Asks with API version 3 and the in-app item type; any nonzero response stops
                    // setup with setupDone still false.
                    int response = service.isBillingSupported(3, context.getPackageName(), "inapp");
                    if (response != 0) {
                        logError("Billing unavailable: " + getResponseDesc(response));
                        return;
                    }
                    // Set before owned items are read, so a failure while reading them still
                    // leaves the helper ready for purchases.
                    setupDone = true;
                    Bundle owned = service.getPurchases(3, context.getPackageName(), "inapp", null);
                    ArrayList<String> purchases = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    // The data and signature lists are read in parallel: entry i of one belongs
                    // with entry i of the other.
                    for (int i = 0; i < purchases.size(); i++) {
                        if (SampleLoader.verifyPurchaseSignature(base64PublicKey, purchases.get(i), signatures.get(i))) {
                            ownedListener.onPurchaseFinished(new BillingResult(0, "Owned item."), new PurchaseInfo("inapp", purchases.get(i), signatures.get(i)));
                        } else {
                            // An item that fails the check is only logged; the listener never
                            // hears of it.
                            logError("Purchase signature verification FAILED for " + purchases.get(i));
                        }
                    }
                } catch (RemoteException | JSONException e) {
                    logError("Error reading owned items: " + e);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the service reference is dropped; setupDone keeps its value.
                service = null;
            }
        };
        // The bind action is sent to the store's package explicitly, so only that app's service
        // can answer it.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            // Cleared so that dispose won't unbind a connection that never bound.
            serviceConnection = null;
            logError("Billing service unavailable on device.");
        }
    }

    /**
     * Ends the purchase that was started with this requestCode and tells purchaseListener. Returns
     * false for another request's result.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // This test comes before the state checks, so results of other requests fall through even
        // after dispose or before setup.
        if (requestCode != this.requestCode) return false;
        checkNotDisposed();
        checkSetupDone("handleActivityResult");
        // Any pending async operation is cleared before the result is judged, whatever the
        // outcome.
        flagEndAsync();
        BillingResult result;
        // Cases are tried in order: cancel, missing data, result code not OK, store response
        // nonzero, bad signature, unparsable data. For example, a cancel gives -1005, which
        // getResponseDesc maps to helper[5], User cancelled.
        if (resultCode == Activity.RESULT_CANCELED) {
            result = new BillingResult(-1005, "User canceled.");
        } else if (data == null) {
            result = new BillingResult(-1002, "Null data in IAB result.");
        } else {
            // Missing extras count as response 0, as does a bundle with no response code.
            int response = data.getExtras() == null ? 0 : getResponseCodeFromBundle(data.getExtras());
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (resultCode != Activity.RESULT_OK) {
                result = new BillingResult(-1006, "Unknown purchase response.");
            } else if (response != 0) {
                result = new BillingResult(response, "Problem purchasing item.");
            } else if (!SampleLoader.verifyPurchaseSignature(base64PublicKey, purchaseData, signature)) {
                logError("Purchase signature verification FAILED for " + purchaseData);
                result = new BillingResult(-1003, "Signature verification failed.");
            } else {
                try {
                    PurchaseInfo purchase = new PurchaseInfo(purchasingItemType, purchaseData, signature);
                    if (purchaseListener != null) purchaseListener.onPurchaseFinished(new BillingResult(0, "Success."), purchase);
                    // Success returns here, skipping the error log and the null-purchase report
                    // below.
                    return true;
                } catch (JSONException e) {
                    result = new BillingResult(-1002, "Failed to parse purchase data.");
                }
            }
        }
        // Every failure path ends here: it is logged, then reported with a null purchase.
        logError(result.message);
        if (purchaseListener != null) purchaseListener.onPurchaseFinished(result, null);
        return true;
    }

    /** Unbinds the billing service; the helper can't be used after. */
    public void dispose() {
        if (serviceConnection != null) context.unbindService(serviceConnection);
        // Reset after unbinding; disposed then makes checkNotDisposed throw for any later matching
        // result.
        serviceConnection = null;
        service = null;
        setupDone = false;
        disposed = true;
    }

    public void checkNotDisposed() {
        if (disposed) throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
    }

    public void checkSetupDone(String operation) {
        if (!setupDone) {
            logError("Illegal state for operation (" + operation + "): IAB helper is not set up.");
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    public void flagStartAsync(String operation) {
        // Only one operation at a time: starting a second before flagEndAsync throws and names
        // both.
        if (asyncOperation != null) {
            throw new IllegalStateException("Can't start async operation (" + operation + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        logDebug("Starting async operation: " + operation);
    }

    public void flagEndAsync() {
        // Logs the name before clearing it; with nothing pending it logs null and changes nothing.
        logDebug("Ending async operation: " + asyncOperation);
        asyncOperation = null;
    }

    /** The response code in a bundle from the service; a missing one means OK. */
    public int getResponseCodeFromBundle(Bundle bundle) {
        Object code = bundle.get("RESPONSE_CODE");
        // A present value is cast straight to Integer.
        return code == null ? 0 : (Integer) code;
    }

    /** Describes a response code: the store's are 0 and up, the helper's own are -1000 and down. */
    public static String getResponseDesc(int code) {
        // The index equals the store's code, so 7 gives Item Already Owned.
        String[] store = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/"
                + "5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");
        String[] helper = ("0:OK/-1001:Remote exception during initialization/-1002:Bad response received/"
                + "-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/"
                + "-1006:Unknown purchase response").split("/");
        // Helper codes are indexed downward from -1000: -1003 gives helper[3], signature
        // verification failed; -1010 gives index 10, past the table, so the text is -1010:Unknown
        // IAB Helper Error.
        if (code <= -1000) {
            return -1000 - code < helper.length ? helper[-1000 - code] : code + ":Unknown IAB Helper Error";
        }
        // Any other code outside the store table, such as 9 or -5, becomes the code followed by
        // :Unknown.
        return code >= 0 && code < store.length ? store[code] : code + ":Unknown";
    }

    public void logDebug(String message) {
        Log.d("IabHelper", message);
    }

    public void logError(String message) {
        Log.e("IabHelper", "In-app billing error: " + message);
    }
}
