// Stand-in for the app store's in-app billing helper, whose billing service can't be had here.
// Setup succeeds, the inventory holds no purchase and every purchase answers unpaid. Only a
// test's own call to setTestPurchase records a purchase; nothing in the app calls it.
package com.elnoro.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {
    /** The store's code for "billing unavailable": neither 7 (owned) nor -1005 (cancelled). */
    static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private static Purchase sTestPurchase = null;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /** For tests only: the purchase that the inventory and the purchase flow report; null clears. */
    public static void setTestPurchase(Purchase purchase) {
        sTestPurchase = purchase;
    }

    /**
     * The context and key are ignored here, while the real helper keeps them and uses the key to
     * verify purchase signatures.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    /**
     * The listener runs at once on the calling thread, while the real helper queries on a
     * background thread and answers later.
     */
    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        Inventory inv = new Inventory();
        if (sTestPurchase != null) {
            inv.addPurchase(sTestPurchase);
        }
        listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inv);
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        if (sTestPurchase != null && sTestPurchase.getSku().equals(sku)) {
            listener.onIabPurchaseFinished(new IabResult(0, "Success"), sTestPurchase);
        } else {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing is not available here"), null);
        }
    }

    /** No store activity is ever started, so no result belongs to this helper. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }
}
