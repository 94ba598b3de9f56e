/*
 * Wraps a Play Billing client for one-time (INAPP) products. The constructor builds the client
 * with pending one-time purchases enabled and routes purchase updates to onPurchasesUpdated. init
 * starts the connection and reports success to an observer, and the query and purchase methods
 * send requests that the library answers on callbacks. startPurchaseFlow looks up a product's
 * details on a background executor, stores them in mSelectedProductDetails, then launches the
 * billing screen on the UI thread. Purchases that come back as PURCHASED are acknowledged if
 * needed and reported, with those stored details, through the registered PurchaseStatusCallback.
 */
package com.gartaza.russianforkids.inappbilling;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class GooglePlayBilling {
    private static final String TAG = "GoogleBilling";

    /**
     * Built once in the constructor; every query, launch and acknowledge in this class goes
     * through it, so init should have connected it first.
     */
    private final BillingClient billingClient;

    /**
     * Written by the lookup in startPurchaseFlow (null when the product was not found) and read by
     * handlePurchase, so a success report carries the details of the product most recently looked
     * up for a flow.
     */
    private ProductDetails mSelectedProductDetails;

    /**
     * Replaces any earlier callback; passing null turns purchase reports off again.
     */
    public void setPurchaseStatusCallback(PurchaseStatusCallback purchaseStatusCallback) {
        this.mPurchaseStatusCallback = purchaseStatusCallback;
    }

    /**
     * Every use checks for null, so success and failure reports are silently skipped until a
     * callback is set.
     */
    private PurchaseStatusCallback mPurchaseStatusCallback = null;

    /**
     * The method reference sends the results of every launched flow to onPurchasesUpdated.
     * Enabling pending one-time purchases lets PENDING purchases be delivered, which
     * onPurchasesUpdated only logs.
     */
    public GooglePlayBilling(Context context) {
        billingClient = BillingClient.newBuilder(context)
                .setListener(this::onPurchasesUpdated)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
    }

    /**
     * The observer may be called more than once: once when setup finishes, and false again each
     * time the service disconnects later. Nothing here reconnects, so a caller that wants to retry
     * must call init again.
     */
    public void init(Observer<Boolean> observer) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d(TAG, "onBillingSetupFinished() and BillingResult=" + billingResult);
                // Only response code OK counts as success; BILLING_UNAVAILABLE or
                // SERVICE_UNAVAILABLE, for example, give false.
                observer.onChanged(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK);
            }

            @Override
            public void onBillingServiceDisconnected() {
               observer.onChanged(false);
            }
        });
    }

    /**
     * Only an OK result is inspected. Each PURCHASED purchase goes to handlePurchase, PENDING ones
     * are just logged and wait for a later update, and any other state is logged. A non-OK result,
     * such as a user cancel, reaches no callback.
     */
    private void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.e(TAG, "onPurchasesUpdated() " + purchases);
            // Check the new Purchase, see if it is owned.
            for (Purchase purchase : purchases) {
                Log.e(TAG, "onPurchasesUpdated()-loop " + purchase);
                Log.e(TAG, "onPurchasesUpdated()-loop 2 statue =" + purchase.getPurchaseState());
                switch (purchase.getPurchaseState()) {
                    case Purchase.PurchaseState.PENDING:
                        Log.e(TAG, "onPurchasesUpdated()-PENDING ");
                        break;
                    case Purchase.PurchaseState.PURCHASED:
                        handlePurchase(purchase);
                        break;
                    default:
                        Log.e(TAG, "Unexpected value: " + purchase.getPurchaseState());
                }
            }
        } else {
            Log.e(TAG, "Billing Result Not OK =" + billingResult);

        }
    }

    //Getting Product Details
    public void getProductDetail(List<String> products, Observer<List<ProductDetails>> observer) {
        if (!isSubscriptionPurchaseSupported()) {
            return;

        }

        // The query is sent from a new single-thread executor. The observer runs on whatever
        // thread the library answers on, so callers touching views must switch threads, as
        // startPurchaseFlow does with runOnUiThread.
        final Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            // get details
            ImmutableList.Builder builder = new ImmutableList.Builder<>();

            // Each id becomes one INAPP product entry; for two ids the query asks for two products
            // in one request.
            for (String p : products) {
                builder.add(QueryProductDetailsParams.Product.newBuilder().setProductId(p).setProductType(BillingClient.ProductType.INAPP).build());
            }

            // The builder is raw, so this unchecked cast gives the typed list that setProductList
            // expects.
            ImmutableList<QueryProductDetailsParams.Product> productList = (ImmutableList<QueryProductDetailsParams.Product>) builder.build();

            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();

            billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                    (billingResult1, productDetailsList) -> {
                        Log.d(TAG, "getProductDetail() and list is" + productDetailsList);
                        // The answer list goes to the observer as is; billingResult1 is not
                        // examined here.
                        List<ProductDetails> matchedProducts = productDetailsList;

                        Log.d(TAG, "getProductDetail() and matched products are =" + matchedProducts);
                        observer.onChanged(matchedProducts);
                    });
        });
    }

    /**
     * Looks up a single INAPP id. An empty answer yields null, which startPurchaseFlow reports as
     * an unconfigured product. A non-empty answer calls the observer for each entry whose id
     * equals productId, so if no entry matches, the observer is never called.
     */
    private void getProductDetail(String productId, Observer<ProductDetails> observer) {

        final Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            // get details
            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(
                                    ImmutableList.of(
                                            QueryProductDetailsParams.Product.newBuilder()
                                                    .setProductId(productId)
                                                    .setProductType(BillingClient.ProductType.INAPP)
                                                    .build()))
                            .build();

            billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                    (billingResult1, productDetailsList) -> {
                Log.d(TAG, "getProductDetail() and list is" + productDetailsList);

                        if (productDetailsList.isEmpty())
                        {
                            observer.onChanged(null);
                        }
                        else {
                            for (ProductDetails d : productDetailsList) {
                                if (d.getProductId().equals(productId)) {
                                    observer.onChanged(d);

                                    Log.d(TAG, "getProductDetail() and matched products is =" + d);
                                }
                            }
                        }
                    });
        });
    }

    //Purchasing Flow
    public void startPurchaseFlow(String productId, AppCompatActivity activity) {
        Log.d(TAG, "Product Id:" + productId);

        if (!isSubscriptionPurchaseSupported()) {
            return;
        }

        // The lambda parameter shadows the field of the same name; the assignment below is what
        // publishes the looked-up details for handlePurchase.
        getProductDetail(productId, mSelectedProductDetails -> {

            // Stored before the hop to the UI thread, even when null, so a purchase that completes
            // later is reported with these details.
            this.mSelectedProductDetails = mSelectedProductDetails;
            // Process the result.
            activity.runOnUiThread(() -> {
                Log.d(TAG, "startPurchaseFlow() ->onChanged and " + mSelectedProductDetails);

                showMessage("startPurchaseFlow() ->onChanged " + mSelectedProductDetails);

                // Null means the lookup came back empty; the flow stops here and the failure is
                // reported with ITEM_UNAVAILABLE.
                if (mSelectedProductDetails == null) {
                    if (mPurchaseStatusCallback != null) {
                        mPurchaseStatusCallback.onPurchaseFail("Product Not Configured on Play Store.", BillingClient.BillingResponseCode.ITEM_UNAVAILABLE);
                    }
                    return;
                }

                BillingFlowParams.ProductDetailsParams productDetailsParams =
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                .setProductDetails(mSelectedProductDetails)
                                .build();

                showMessage("startPurchaseFlow() ->before -1");
                Log.d(TAG, "startPurchaseFlow and billingParams =" + productDetailsParams);

                // The flow takes a list, but each launch here buys exactly one product.
                ImmutableList<BillingFlowParams.ProductDetailsParams> params = ImmutableList.of(productDetailsParams);

                showMessage("startPurchaseFlow() ->after -1");
                Log.d(TAG, "startPurchaseFlow and params =" + params);

                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(params)
                        .build();

                Log.d(TAG, "startPurchaseFlow and billingFlowParams =" + billingFlowParams);

                showMessage("startPurchaseFlow() ->after -2");

                // Launch the billing flow
                BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
                showMessage("startPurchaseFlow() ->after -3");

                Log.d(TAG, "startPurchaseFlow(...), billingResult=" + billingResult);

                // A failed launch is only logged. The outcome of a launch that succeeds arrives
                // later in onPurchasesUpdated, not here.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, "startPurchaseFlow(...), FLow Failed, billingResult=" + billingResult);
                }
            });
        });

    }

    //Handling Purchase

    private void handlePurchase(Purchase purchase) {
        // An unacknowledged purchase is acknowledged first, and success is reported from the
        // acknowledge answer whatever its response code. An already acknowledged purchase is
        // reported at once.
        if (!purchase.isAcknowledged()) {
            // Acknowledge first, then report success.
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                if (mPurchaseStatusCallback != null) {
                    mPurchaseStatusCallback.onPurchaseSuccess(purchase, mSelectedProductDetails);
                }
            });
        } else {
            if (mPurchaseStatusCallback != null) {
                mPurchaseStatusCallback.onPurchaseSuccess(purchase, mSelectedProductDetails);

            }
        }
    }

    /**
     * Maps four known response codes to text; any other code falls back to the result's own string
     * form.
     */
    private String handleError(BillingResult billingResult) {
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                return "Billing not available in your country";
            case BillingClient.BillingResponseCode.USER_CANCELED:
                return "User cancelled out of Google Play";
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                return "Service not available at the moment";
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                return "Feature not supported on your device";
            default:
                return "Error " + billingResult;

        }
    }

    /**
     * Lists the user's INAPP purchases. purchaseCallback fires only on an OK result, so on failure
     * the caller hears nothing. The unsupported branch reports through mPurchaseStatusCallback,
     * not purchaseCallback.
     */
    public void queryPurchases(PurchaseCallback purchaseCallback) {
        if (!isSubscriptionPurchaseSupported()) {
            if (mPurchaseStatusCallback != null)
                mPurchaseStatusCallback.onPurchaseFail("In APP Billing not supported on Device. Make sure you are logged in to Google Play App.", BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED);
            return;
        }
        // Covers only INAPP products, the same type the detail lookups and purchase flow use.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesResponseListener() {

            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    purchaseCallback.onPurchasedList(list);

            }
        });
    }

    /**
     * Called from queryPurchases, only after an OK result.
     */
    public interface PurchaseCallback {
        void onPurchasedList(List<Purchase> purchaseList);
    }

    /**
     * Always returns true, so every guard that calls it lets the call through.
     */
    private boolean isSubscriptionPurchaseSupported() {
        return true;
    }

    public interface ConnectionListener{
        void connectionStatus(Boolean success, BillingResult billingResult);
    }

    private void showMessage(@Nullable String message){
    }

    /**
     * onPurchaseSuccess gets the purchase plus the details from the last startPurchaseFlow lookup;
     * onPurchaseFail gets a message and a BillingResponseCode value.
     */
    public interface PurchaseStatusCallback {
        void onPurchaseSuccess(Purchase purchase, ProductDetails productDetails);

        void onPurchaseFail(String error, int errorCode);
    }
}
