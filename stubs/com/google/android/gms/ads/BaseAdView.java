// Stand-in for Google Mobile Ads' BaseAdView: a banner slot. loadAd shows a plain label saying a
// stand-in ad is here and reports the ad loaded to its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class BaseAdView extends ViewGroup {
    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;
    private TextView label;

    protected BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The request is ignored, and loading works with no ad unit id or size set and never fails,
     * unlike the library, which throws IllegalStateException when either is missing.
     */
    public void loadAd(AdRequest adRequest) {
        if (label == null) {
            label = new TextView(getContext());
            label.setText("Ad (stand-in)");
            label.setGravity(Gravity.CENTER);
            label.setBackgroundColor(Color.LTGRAY);
            addView(label);
        }
        post(() -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize != null ? (int) (adSize.getWidth() * density) : MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) ((adSize != null ? adSize.getHeight() : 50) * density);
        if (label != null) {
            label.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (label != null) {
            label.layout(0, 0, right - left, bottom - top);
        }
    }
}
