/* Stand-in for the User Messaging Platform's ConsentForm: only its dismissed-listener is used. */
package com.google.android.ump;

public class ConsentForm {

    private ConsentForm() {
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
