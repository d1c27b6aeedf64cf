// Stand-in for the app store's billing purchase (see IabHelper): the SKU, the developer payload
// sent with it and its state (0 bought, 1 cancelled, 2 refunded).
package com.elnoro.util;

public class Purchase {
    private final String mSku;
    private final String mDeveloperPayload;
    private final int mPurchaseState;

    /**
     * Takes the fields directly, where the real class parses them from the store's JSON.
     */
    public Purchase(String sku, String developerPayload, int purchaseState) {
        mSku = sku;
        mDeveloperPayload = developerPayload;
        mPurchaseState = purchaseState;
    }

    public String getSku() {
        return mSku;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public int getPurchaseState() {
        return mPurchaseState;
    }
}
