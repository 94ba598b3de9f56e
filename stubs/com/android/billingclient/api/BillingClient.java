/*
 * Stand-in for Google Play Billing's BillingClient: there is no Play Store here.
 * By default the "store" offers no products and the user owns nothing, so a buy
 * ends in "Product Not Configured". Only a test can change that, through the
 * static hooks setTestProducts / setTestPurchase / resetTestStore.
 * Callbacks run synchronously on the calling thread.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";

        private ProductType() {
        }
    }

    // The stand-in's "store", shared by every client. Guarded by LOCK.
    private static final Object LOCK = new Object();
    private static final List<ProductDetails> offeredProducts = new ArrayList<>();
    private static final List<Purchase> ownedPurchases = new ArrayList<>();
    private static Purchase purchaseToReturn = null;

    /** Test hook: the products the store offers. No argument (or null) means none. */
    public static void setTestProducts(ProductDetails... products) {
        synchronized (LOCK) {
            offeredProducts.clear();
            if (products != null) {
                offeredProducts.addAll(Arrays.asList(products));
            }
        }
    }

    /** Test hook: the purchase a launched billing flow returns (it then becomes owned). Null: flows are cancelled. */
    public static void setTestPurchase(Purchase purchase) {
        synchronized (LOCK) {
            purchaseToReturn = purchase;
        }
    }

    /** Test hook: back to the default, unpaid store (no products, no purchases). */
    public static void resetTestStore() {
        synchronized (LOCK) {
            offeredProducts.clear();
            ownedPurchases.clear();
            purchaseToReturn = null;
        }
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored here.
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        // Reports OK at once without connecting to anything, so no disconnection is ever reported.
        // The library first binds to the Play Store service.
        listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        synchronized (LOCK) {
            for (ProductDetails details : offeredProducts) {
                if (params.hasProductId(details.getProductId())) {
                    found.add(details);
                }
            }
        }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> owned;
        synchronized (LOCK) {
            // The params are ignored, so every owned purchase comes back whatever product type was
            // asked for. The library returns only purchases of the requested type.
            owned = new ArrayList<>(ownedPurchases);
        }
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase;
        synchronized (LOCK) {
            purchase = purchaseToReturn;
            if (purchase != null && findOwned(purchase.getPurchaseToken()) == null) {
                ownedPurchases.add(purchase);
            }
        }
        BillingResult billingResult;
        List<Purchase> purchases = null;
        if (purchase != null) {
            billingResult = result(BillingResponseCode.OK, "");
            purchases = new ArrayList<>();
            purchases.add(purchase);
        } else {
            billingResult = result(BillingResponseCode.USER_CANCELED, "No purchase set for this flow.");
        }
        if (purchasesUpdatedListener != null) {
            purchasesUpdatedListener.onPurchasesUpdated(billingResult, purchases);
        }
        return billingResult;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener listener) {
        boolean found;
        synchronized (LOCK) {
            Purchase purchase = findOwned(params.getPurchaseToken());
            found = purchase != null;
            if (found) {
                purchase.setAcknowledged(true);
            }
        }
        listener.onAcknowledgePurchaseResponse(found
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "No owned purchase with this token."));
    }

    // Call with LOCK held.
    private static Purchase findOwned(String purchaseToken) {
        for (Purchase purchase : ownedPurchases) {
            if (Objects.equals(purchase.getPurchaseToken(), purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        /**
         * This stub builds even with no listener and without enablePendingPurchases. The library's
         * build throws IllegalArgumentException in those cases.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
