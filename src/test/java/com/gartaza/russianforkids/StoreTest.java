/*
 * Exercises the store screen against the billing client, with and without a product and a purchase
 * set up. Without them the default price shows and buying fails with an alert; with them the price
 * is fetched and saved, buying succeeds, and the plan is added to the app, stored in preferences,
 * kept after a restart and marked on the screen. Billing answers come from work on another thread
 * posted back to the UI thread, so await polls by sleeping and then idling the main looper.
 */
package com.gartaza.russianforkids;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.gartaza.russianforkids.Utility.PrefUtils;
import com.gartaza.russianforkids.View.StoreActivity;
import com.gartaza.russianforkids.inappbilling.Plan;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * Preference key the no-ads plan is saved under once bought.
     */
    private static final String NO_ADS_KEY = "com.gartaza.russianforkids_no_ads";

    @After
    public void unpaid() {
        BillingClient.resetTestStore();
    }

    /** GooglePlayBilling asks the store on a worker thread and answers on the UI thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds: each sleep lets the worker finish, then
        // the idle runs what it posted; the final assert fails if the condition never held.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String alertAfterBuying(StoreActivity store, int button) throws InterruptedException {
        store.findViewById(button).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        return shadowOf(alert).getMessage().toString();
    }

    private static String text(StoreActivity store, int id) {
        return ((TextView) store.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidStoreShowsDefaultPricesAndFailsToBuy() throws Exception {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        assertEquals(store.getString(R.string.store_btn), text(store, R.id.toolbar_title));
        assertEquals("$ 1.99", text(store, R.id.store_more_price));
        // With nothing set up the default $ 1.99 shows, and buying more topics ends in the
        // not-configured alert with no plan in the app or in preferences.
        assertEquals("Product Not Configured on Play Store.", alertAfterBuying(store, R.id.btnMore));
        assertTrue(AppStartTest.app().mCurrentPlans.isEmpty());
        assertEquals(Plan.NO_PLAN, PrefUtils.getPlan(store, "com.gartaza.russianforkids_more_topics"));
    }

    @Test
    public void paidPlanIsRecordedSavedAndShown() throws Exception {
        // Product and purchase are set before the activity is built so its first billing query
        // finds them.
        BillingClient.setTestProducts(new ProductDetails(Plan.NO_ADS.value, "No Ads", "$ 0.99"));
        BillingClient.setTestPurchase(new Purchase(Plan.NO_ADS.value, "token-1", Purchase.PurchaseState.PURCHASED));
        ActivityController<StoreActivity> controller = Robolectric.buildActivity(StoreActivity.class).setup();
        StoreActivity store = controller.get();
        // The price arrives later, so the label is polled until it reads $ 0.99, which is also
        // saved in preferences.
        await(() -> text(store, R.id.store_remove_ads_price).equals("$ 0.99"));
        assertEquals("$ 0.99", PrefUtils.getPrice(store, Plan.NO_ADS.value, ""));

        assertEquals("You purchase No Ads plan successfully.", alertAfterBuying(store, R.id.btnNoAds));
        assertTrue(AppStartTest.app().mCurrentPlans.contains(Plan.NO_ADS));
        assertEquals(Plan.NO_ADS, PrefUtils.getPlan(store, NO_ADS_KEY));
        // A restarted app still reports the plan.
        assertTrue(AppStartTest.restart().mCurrentPlans.contains(Plan.NO_ADS));

        // Pausing and resuming refreshes the screen: the bought plan's title gains a done icon on
        // its right, the combined offer hides and more topics stays on offer.
        controller.pause().resume();
        TextView title = store.findViewById(R.id.store_remove_ads_title);
        assertEquals(R.drawable.ic_done, shadowOf(title.getCompoundDrawables()[2]).getCreatedFromResId());
        assertEquals(View.GONE, store.findViewById(R.id.btnMoreAndAds).getVisibility());
        assertEquals(View.VISIBLE, store.findViewById(R.id.btnMore).getVisibility());
    }
}
