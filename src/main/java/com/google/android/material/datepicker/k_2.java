package com.google.android.material.datepicker;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.unity3d.ads.UnityAds;

import vn.zalnorio.a1000subs.zCampaignDetail;

/**
 * The app's own click listeners, which the shrinker merged and parked in this package; b is the
 * object each one acts on. Kind 9: the ad icon of zCampaignDetail shows its interstitial. Kind 11:
 * the OK action of zWebViewActivity's snackbar dismisses it.
 */
public final class k_2 implements View.OnClickListener {
    public final int kind;
    public final Object b;

    public k_2(Object b, int kind) {
        this.kind = kind;
        this.b = b;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 9: {
                zCampaignDetail activity = (zCampaignDetail) this.b;
                UnityAds.show(activity, activity.adType);
                return;
            }
            case 11:
                ((Snackbar) this.b).dismiss();
                return;
            default:
                return;
        }
    }
}
