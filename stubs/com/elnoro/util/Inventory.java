// Stand-in for the app store's billing inventory (see IabHelper): the purchases owned, by SKU.
package com.elnoro.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no SKU details, unlike the real inventory.
 */
public class Inventory {
    private final Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    void addPurchase(Purchase p) {
        mPurchaseMap.put(p.getSku(), p);
    }
}
