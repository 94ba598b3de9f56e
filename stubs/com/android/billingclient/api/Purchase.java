/* Stand-in for Google Play Billing's Purchase: one product, a token, a state, an acknowledged flag. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final String productId;
    private final String purchaseToken;
    private final int purchaseState;
    private volatile boolean acknowledged = false;

    /** For tests: a purchase the stand-in store can return (see BillingClient.setTestPurchase). */
    public Purchase(String productId, String purchaseToken, int purchaseState) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        products.add(productId);
        return products;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /**
     * The library's Purchase has no setter. Here the flag is set by
     * BillingClient.acknowledgePurchase under its lock.
     */
    void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    @Override
    public String toString() {
        return "Purchase(" + productId + ", token=" + purchaseToken + ", state=" + purchaseState
                + ", acknowledged=" + acknowledged + ")";
    }
}
