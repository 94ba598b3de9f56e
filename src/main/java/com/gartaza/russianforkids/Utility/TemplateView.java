package com.gartaza.russianforkids.Utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// Holder of the dialogs' native ad template; the app only hides it.
public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
