/*
 * Tracks which paid plans the user holds, first from values saved in preferences and then from
 * purchases reported by Google Play Billing, and collects them in the public mCurrentPlans set.
 * onCreate restores the saved plans before it starts billing, so the set is filled even before the
 * asynchronous query answers. Once billing is ready, checkPurchasedProducts adds each matched plan
 * and saves it under its own preference key. Plans are only added here, never removed.
 */
package com.gartaza.russianforkids;

import android.app.Application;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.util.Log;

import androidx.work.WorkManager;

import com.android.billingclient.api.Purchase;
import com.gartaza.russianforkids.Utility.PrefUtils;
import com.gartaza.russianforkids.inappbilling.GooglePlayBilling;
import com.gartaza.russianforkids.inappbilling.Plan;

import java.util.HashSet;
import java.util.concurrent.ExecutionException;

public class LearningApplication extends Application {

    private static final String USER_PLAN_NO_ADS_KEY = "com.gartaza.russianforkids_no_ads";
    private static final String USER_PLAN_MORE_TOPICS_KEY = "com.gartaza.russianforkids_more_topics";
    private static final String USER_PLAN_NO_ADS_AND_MORE_TOPICS_KEY = "com.gartaza.russianforkids_no_ads_and_more_topics";

    public GooglePlayBilling mGooglePlayBilling;
    /**
     * This is a HashSet, so a plan that is restored locally and then confirmed by billing is held
     * only once.
     */
    public HashSet<Plan> mCurrentPlans = new HashSet<>();

    @Override
    public void onCreate() {
        super.onCreate();

        // Restore Plan locally
        loadPlanLocally();

        // Init Google Play Billing
        mGooglePlayBilling = new GooglePlayBilling(getApplicationContext());
        // Purchases are queried only when the callback reports that billing is ready. Otherwise
        // the set keeps just the locally restored plans.
        mGooglePlayBilling.init(ready -> {
            if (ready) {
                checkPurchasedProducts();
            }
        });

        // Probe the WorkManager database and delete it if it cannot be opened
        try {
            // get() blocks until the query finishes, which makes WorkManager open its database
            // now. The result itself is discarded.
            WorkManager.getInstance(this).getWorkInfosByTag("dummy").get();
            Log.d(">>>>>", "No Exception");
        } catch (IllegalStateException | ExecutionException | InterruptedException exception) {
            Log.d(">>>>>", "Exception: "+exception.getMessage());
            // Only a failure caused by SQLiteCantOpenDatabaseException deletes the database. Other
            // exceptions are logged and then ignored.
            if (exception.getCause() instanceof SQLiteCantOpenDatabaseException) {
                deleteDatabase("androidx.work.workdb");
            }
        }
    }

    private void checkPurchasedProducts() {
        mGooglePlayBilling.queryPurchases(purchases -> {
            if (!purchases.isEmpty()) {
                for (Purchase purchase : purchases) {
                    // Each purchase maps to at most one plan, checked in this order. A purchase
                    // that lists both the NO_ADS and MORE_TOPICS products therefore adds only
                    // NO_ADS.
                    if (purchase.getProducts().contains(Plan.NO_ADS.value)) {
                        mCurrentPlans.add(Plan.NO_ADS);
                        PrefUtils.updatePlan(LearningApplication.this, USER_PLAN_NO_ADS_KEY, Plan.NO_ADS);
                    } else if (purchase.getProducts().contains(Plan.MORE_TOPICS.value)) {
                        mCurrentPlans.add(Plan.MORE_TOPICS);
                        PrefUtils.updatePlan(LearningApplication.this, USER_PLAN_MORE_TOPICS_KEY, Plan.MORE_TOPICS);
                    } else if (purchase.getProducts().contains(Plan.NO_ADS_AND_MORE_TOPICS.value)) {
                        mCurrentPlans.add(Plan.NO_ADS_AND_MORE_TOPICS);
                        PrefUtils.updatePlan(LearningApplication.this, USER_PLAN_NO_ADS_AND_MORE_TOPICS_KEY, Plan.NO_ADS_AND_MORE_TOPICS);
                    }
                }
            }
        });
    }

    private void loadPlanLocally() {
        Plan noAdsPlan                  = PrefUtils.getPlan(LearningApplication.this, USER_PLAN_NO_ADS_KEY);
        Plan moreTopicsPlan             = PrefUtils.getPlan(LearningApplication.this, USER_PLAN_MORE_TOPICS_KEY);
        Plan noAdsAndMoreTopicsPlan     = PrefUtils.getPlan(LearningApplication.this, USER_PLAN_NO_ADS_AND_MORE_TOPICS_KEY);

        // Each key stores one plan, and a key counts only when its saved value equals the plan
        // that matches it.
        if (noAdsPlan == Plan.NO_ADS) {
            mCurrentPlans.add(Plan.NO_ADS);
        }

        if (moreTopicsPlan == Plan.MORE_TOPICS) {
            mCurrentPlans.add(Plan.MORE_TOPICS);
        }

        if (noAdsAndMoreTopicsPlan == Plan.NO_ADS_AND_MORE_TOPICS) {
            mCurrentPlans.add(Plan.NO_ADS_AND_MORE_TOPICS);
        }
    }
}
