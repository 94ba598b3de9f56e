/*
 * Shows three one-time purchase plans with their prices and starts a Google Play Billing purchase
 * for the tapped plan, through the billing helper held by the application object. Prices come
 * first from stored preferences, with built-in defaults, and are then replaced by fetched product
 * details, which are also saved for next time. Each onResume queries existing purchases, records
 * their plans in the application's mCurrentPlans and in preferences, and marks the owned plans in
 * the UI. A successful new purchase is recorded the same way through the purchase callback.
 */
package com.gartaza.russianforkids.View;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.gartaza.russianforkids.LearningApplication;
import com.gartaza.russianforkids.R;
import com.gartaza.russianforkids.Utility.PrefUtils;
import com.gartaza.russianforkids.inappbilling.GooglePlayBilling;
import com.gartaza.russianforkids.inappbilling.Plan;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StoreActivity extends AppCompatActivity {

    private static final String TAG = ">>>StoreActivity";
    private GooglePlayBilling mGooglePlayBilling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The billing helper comes from the application object rather than being created here.
        mGooglePlayBilling = ((LearningApplication)getApplication()).mGooglePlayBilling;
        setContentView(R.layout.activity_store);

        findViewById(R.id.btnNoAds).setOnClickListener(v -> mGooglePlayBilling.startPurchaseFlow(Plan.NO_ADS.value, this));
        findViewById(R.id.btnMore).setOnClickListener(v -> mGooglePlayBilling.startPurchaseFlow(Plan.MORE_TOPICS.value, this));
        findViewById(R.id.btnMoreAndAds).setOnClickListener(v -> mGooglePlayBilling.startPurchaseFlow(Plan.NO_ADS_AND_MORE_TOPICS.value, this));
        // Shows cached prices, or the defaults on first run, until fetchProducts returns the
        // store-formatted prices.
        updatePrice(Plan.NO_ADS.value, PrefUtils.getPrice(this,Plan.NO_ADS.value,"$ 2.99"));
        updatePrice(Plan.MORE_TOPICS.value, PrefUtils.getPrice(this,Plan.MORE_TOPICS.value,"$ 1.99"));
        updatePrice(Plan.NO_ADS_AND_MORE_TOPICS.value, PrefUtils.getPrice(this,Plan.NO_ADS_AND_MORE_TOPICS.value,"$ 3.49"));
        initialiseInApp();
        fetchProducts();
        toolbar();
        recommendedText();
    }

    private void toolbar() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        // get text view for custom title in the toolbar
        TextView mTitle = findViewById(R.id.toolbar_title);
        // set the Toolbar to act as the ActionBar for this Activity window.
        // Make sure the toolbar exists in the activity and is not null
        setSupportActionBar(myToolbar);
        // set the text on the text view
        mTitle.setText(R.string.store_btn);
        // remove default title
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        // setting back arrow on toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void recommendedText() {
        TextView recommendTxt = findViewById(R.id.recommendTxt);

        // Fades the label from invisible to visible over 150 ms and back, repeating without end,
        // so it blinks.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(150);
        animation.setStartOffset(20);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        recommendTxt.startAnimation(animation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only in onCreate, so purchases completed while the screen was
        // in the background are picked up.
        checkPurchasedProducts();
    }

    private void fetchProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add(Plan.NO_ADS.value);
        skuList.add(Plan.MORE_TOPICS.value);
        skuList.add(Plan.NO_ADS_AND_MORE_TOPICS.value);
        // The price is saved as soon as details arrive. The TextView update is posted to the UI
        // thread and skipped if the activity is finishing. Products with no one-time offer details
        // are ignored.
        mGooglePlayBilling.getProductDetail(skuList, productDetails -> {

            Log.d(TAG, "Product Detail: This" + productDetails);
            for (ProductDetails details : productDetails) {
                ProductDetails.OneTimePurchaseOfferDetails offerDetails = details.getOneTimePurchaseOfferDetails();
                if (offerDetails != null) {
                    String productId = details.getProductId();
                    String productPrice = offerDetails.getFormattedPrice();
                    PrefUtils.setPrice(StoreActivity.this, productId, productPrice);

                    if (!this.isFinishing()) {
                        runOnUiThread(() -> {
                            updatePrice(productId, productPrice);
                        });
                    }
                }
                Log.d(TAG, "Product Detail:" + details);
            }
        });
    }

    /**
     * Marks each owned plan with a done icon and a grey price background, and hides buttons for
     * overlapping plans. Owning either single plan hides the combined one, and owning the combined
     * plan hides both single ones. It only hides views and adds marks and never restores them.
     */
    private void updateUi() {
        TextView remove_ad_title = findViewById(R.id.store_remove_ads_title);
        TextView more_title = findViewById(R.id.store_more_ads_title);
        TextView more_and_ad_title = findViewById(R.id.store_more_and_ads_title);
        LearningApplication application = (LearningApplication) getApplication();
        if (application.mCurrentPlans.contains(Plan.NO_ADS)) {
            remove_ad_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done, 0);
            findViewById(R.id.container_store_remove_ads_price).setBackgroundResource(R.drawable.bg_round_gray);
            findViewById(R.id.btnMoreAndAds).setVisibility(View.GONE);
        }

        if (application.mCurrentPlans.contains(Plan.MORE_TOPICS)) {
            more_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done, 0);
            findViewById(R.id.container_store_more_price).setBackgroundResource(R.drawable.bg_round_gray);
            findViewById(R.id.btnMoreAndAds).setVisibility(View.GONE);
        }
        if (application.mCurrentPlans.contains(Plan.NO_ADS_AND_MORE_TOPICS)) {
            more_and_ad_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done, 0);
            findViewById(R.id.container_store_more_and_ads_price).setBackgroundResource(R.drawable.bg_round_gray);
            findViewById(R.id.btnNoAds).setVisibility(View.GONE);
            findViewById(R.id.btnMore).setVisibility(View.GONE);
        }
    }

    /**
     * Routes a price to the TextView of the matching plan. Unknown product ids are ignored.
     */
    private void updatePrice(String product_id, String productPrice) {
        if (Plan.NO_ADS.value.equals(product_id)) {
            TextView remove_add_purchase_price = findViewById(R.id.store_remove_ads_price);
            remove_add_purchase_price.setText(productPrice);

        } else if (Plan.MORE_TOPICS.value.equals(product_id)) {
            TextView all_lesson_purchase_price = findViewById(R.id.store_more_price);
            all_lesson_purchase_price.setText(productPrice);
        } else if (Plan.NO_ADS_AND_MORE_TOPICS.value.equals(product_id)) {
            TextView more_and_ad_purchase_price = findViewById(R.id.store_more_and_ads_price);
            more_and_ad_purchase_price.setText(productPrice);
        }
    }

    private void initialiseInApp() {
        mGooglePlayBilling.setPurchaseStatusCallback(new GooglePlayBilling.PurchaseStatusCallback() {
            @Override
            public void onPurchaseSuccess(Purchase purchase, ProductDetails productDetails) {
                Log.d(TAG, "onPurchaseSuccess()");
                Log.d(TAG, "onPurchaseSuccess =" + purchase);
                Log.d(TAG, "onPurchaseSuccess =" + productDetails);
                StoreActivity.this.runOnUiThread(() -> {
                    // The result can arrive while the screen is closing, and then no dialog or
                    // recording takes place.
                    if (isFinishing()) return;
                    // Records the plan but does not call updateUi. The done marks appear on the
                    // next checkPurchasedProducts.
                    alert("Message", "You purchase " + productDetails.getTitle() + " plan successfully.");
                    updatePurchase((LearningApplication) getApplication(), purchase);
                });
            }

            @Override
            public void onPurchaseFail(String error_msg, int error_code) {
                StoreActivity.this.runOnUiThread(() ->
                        alert("Error", error_msg)
                );
            }
        });
    }

    private void checkPurchasedProducts() {
        mGooglePlayBilling.queryPurchases(purchaseList -> {
            Log.d(TAG, "checkPurchasedProducts() : " + purchaseList);
            // With an empty list nothing is recorded and updateUi is not called, so the layout
            // stays unmarked.
            if (purchaseList.size() > 0) {
                runOnUiThread(() -> {
                    if (isFinishing()) return;
                    LearningApplication application = (LearningApplication) getApplication();
                    for (Purchase purchase : purchaseList) {
                        updatePurchase(application, purchase);
                    }
                    updateUi();
                });
            }
        });
    }

    /**
     * Because of else-if, a purchase that lists several product ids records only the first match
     * in the order no-ads, more-topics, combined. The plan is added to the in-memory mCurrentPlans
     * and also saved under a key for that plan.
     */
    private static void updatePurchase(LearningApplication application, Purchase purchase) {
        if (purchase.getProducts().contains(Plan.NO_ADS.value)) {
            application.mCurrentPlans.add(Plan.NO_ADS);
            PrefUtils.updatePlan(application, "com.gartaza.russianforkids_no_ads", Plan.NO_ADS);
        } else if (purchase.getProducts().contains(Plan.MORE_TOPICS.value)) {
            application.mCurrentPlans.add(Plan.MORE_TOPICS);
            PrefUtils.updatePlan(application, "com.gartaza.russianforkids_more_topics", Plan.MORE_TOPICS);
        } else if (purchase.getProducts().contains(Plan.NO_ADS_AND_MORE_TOPICS.value)) {
            application.mCurrentPlans.add(Plan.NO_ADS_AND_MORE_TOPICS);
            PrefUtils.updatePlan(application, "com.gartaza.russianforkids_no_ads_and_more_topics", Plan.NO_ADS_AND_MORE_TOPICS);
        }
    }

    /**
     * BadTokenException is thrown when the window can no longer host a dialog. It is printed
     * instead of crashing the screen.
     */
    void alert(String title, String err) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(err).setNeutralButton(R.string.ok, null);
        try {
            builder.create().show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen instead of navigating to a parent.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
