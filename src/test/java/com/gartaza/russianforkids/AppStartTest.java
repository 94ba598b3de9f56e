/*
 * Robolectric tests of the app start. The first test checks that the launcher intent opens
 * MainActivity with its layout, and that a first start has a billing object and no plans. The
 * second test stores two plans with PrefUtils and starts a fresh application over the same storage
 * to show they are restored. It then shows that the plans change the CategoriesActivity grid size
 * and the ad visibility.
 */
package com.gartaza.russianforkids;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gartaza.russianforkids.Utility.PrefUtils;
import com.gartaza.russianforkids.View.CategoriesActivity;
import com.gartaza.russianforkids.View.MainActivity;
import com.gartaza.russianforkids.inappbilling.Plan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The application Robolectric made for this test from the manifest; Robolectric makes a new
     * one for each test, so plans added here do not carry over.
     */
    static LearningApplication app() {
        return (LearningApplication) RuntimeEnvironment.getApplication();
    }

    /** A new start of the app process: a fresh LearningApplication on the same storage. */
    static LearningApplication restart() {
        LearningApplication app = new LearningApplication();
        // Calls attach by reflection with the running app's base context, so the new instance
        // reads the same shared preferences before onCreate runs as on a real start.
        ReflectionHelpers.callInstanceMethod(app, "attach", ClassParameter.from(Context.class, app().getBaseContext()));
        app.onCreate();
        return app;
    }

    @Test
    public void launcherStartsMainActivityOnItsLayout() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertNotNull(main.findViewById(R.id.imgStart));
        assertFalse(main.isFinishing());
        // A first start creates the billing object and has no bought plans.
        assertNotNull(app().mGooglePlayBilling);
        assertTrue(app().mCurrentPlans.isEmpty());
    }

    @Test
    public void savedPlansAreRestoredAndChangeTheApp() {
        // Saves the two products as bought plans, as a purchase would.
        PrefUtils.updatePlan(app(), "com.gartaza.russianforkids_more_topics", Plan.MORE_TOPICS);
        PrefUtils.updatePlan(app(), "com.gartaza.russianforkids_no_ads", Plan.NO_ADS);
        LearningApplication restarted = restart();
        assertEquals(2, restarted.mCurrentPlans.size());
        assertTrue(restarted.mCurrentPlans.contains(Plan.MORE_TOPICS));

        // app() itself has no plans yet, since only the restarted instance loaded them, so this
        // screen shows the free 20 tiles with the ad visible.
        CategoriesActivity free = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        assertEquals(20, ((RecyclerView) free.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, free.findViewById(R.id.adView).getVisibility());

        // Copying the restored plans into the running app makes the next screen show 30 tiles and
        // hide the ad.
        app().mCurrentPlans.addAll(restarted.mCurrentPlans);
        CategoriesActivity paid = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        assertEquals(30, ((RecyclerView) paid.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.GONE, paid.findViewById(R.id.adView).getVisibility());
    }
}
