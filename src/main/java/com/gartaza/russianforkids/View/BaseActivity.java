/*
 * Keeps the app's LearningApplication object, if that is what getApplication() returns, and
 * answers plan checks from its mCurrentPlans set. Ads are hidden under NO_ADS or
 * NO_ADS_AND_MORE_TOPICS, and extra topics are shown under MORE_TOPICS or NO_ADS_AND_MORE_TOPICS.
 */
package com.gartaza.russianforkids.View;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.gartaza.russianforkids.LearningApplication;
import com.gartaza.russianforkids.inappbilling.Plan;

public class BaseActivity extends AppCompatActivity {
    /**
     * Set only in onCreate, so subclasses must call super.onCreate before using hideAds or
     * showMore.
     */
    private LearningApplication application = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof LearningApplication) {
            application = (LearningApplication) getApplication();
        } else {
            Log.e("App", "Application is not of type LearningApplication");
        }
    }
    protected boolean hideAds() {
        return application.mCurrentPlans.contains(Plan.NO_ADS_AND_MORE_TOPICS) || application.mCurrentPlans.contains(Plan.NO_ADS);
    }
    protected boolean showMore() {
        return application.mCurrentPlans.contains(Plan.NO_ADS_AND_MORE_TOPICS) || application.mCurrentPlans.contains(Plan.MORE_TOPICS);
    }
}
