/* Stand-in for Google's User Messaging Platform: no consent form is required here. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    /**
     * Answers before returning; the real call answers later, once any form closes.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        // No form to show: report it dismissed without an error.
        listener.onConsentFormDismissed(null);
    }
}
