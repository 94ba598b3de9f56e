/*
 * Stores the purchased plan and cached product prices in one private SharedPreferences file, using
 * keys the caller supplies, so plan and price entries share one key space.
 */
package com.gartaza.russianforkids.Utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartaza.russianforkids.inappbilling.Plan;

public class PrefUtils {
    private static final String PREF_NAME = "com.gartaza.russianforkids_store";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void updatePlan(Context context, String key, Plan plan) {
        getPrefs(context).edit().putString(key, plan.name()).apply();
    }

    public static Plan getPlan(Context context, String key) {
        // The plan is stored as its constant name. Reading it back falls back to NO_PLAN when the
        // key is missing, and valueOf throws IllegalArgumentException if the stored text is not a
        // Plan constant name.
        return Plan.valueOf(getPrefs(context).getString(key, Plan.NO_PLAN.name()));
    }

    public static void setPrice(Context context, String productId, String price) {
        getPrefs(context).edit().putString(productId, price).apply();
    }

    public static String getPrice(Context context, String productId, String defaultPrice) {
        return getPrefs(context).getString(productId, defaultPrice);
    }
}
