// Stand-in for the AdMob native-ads template view (com.google.android.ads.nativetemplates): an
// empty frame, since no native ad is loaded here.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
