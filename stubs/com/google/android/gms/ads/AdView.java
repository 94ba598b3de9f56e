/* Stand-in for Google Mobile Ads' AdView: no ad server here, the banner stays empty and, like an
   empty container, takes no room. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes no ad size or unit id check; Google's loadAd throws without them.
     */
    public void loadAd(AdRequest adRequest) {
        // Nothing to load.
    }
}
