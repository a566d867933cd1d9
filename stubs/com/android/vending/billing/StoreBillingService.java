// Stand-in for the app store's billing service, the store app's part on a phone. It answers
// unpaid: billing is supported, nothing is owned, and a buy intent is refused as User Canceled,
// so no purchase is made. Nothing in it ever reports a purchase.
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

public class StoreBillingService extends IInAppBillingService.Stub {

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 ? 0 : 3;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle purchases = new Bundle();
        purchases.putInt("RESPONSE_CODE", 0);
        purchases.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
        purchases.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
        purchases.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
        return purchases;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle buy = new Bundle();
        buy.putInt("RESPONSE_CODE", 1);
        return buy;
    }
}
