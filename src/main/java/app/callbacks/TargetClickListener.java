/*
 * Runs one of two actions chosen by kind, casting the untyped target to the type that kind needs.
 * Kind 9 passes the zCampaignDetail and its adType to UnityAds.show, and kind 11 dismisses the
 * Snackbar.
 */
package app.callbacks;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.unity3d.ads.UnityAds;

import vn.zalnorio.a1000subs.zCampaignDetail;

/**
 * The app's own click listeners, merged into one class; target is the object each one acts on. Kind 9: the ad icon of zCampaignDetail shows its interstitial. Kind 11:
 * the OK action of zWebViewActivity's snackbar dismisses it.
 */
public final class TargetClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TargetClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 9: {
                // If a kind-9 listener was built with a target that is not a zCampaignDetail, this
                // cast throws ClassCastException on click.
                zCampaignDetail activity = (zCampaignDetail) this.target;
                UnityAds.show(activity, activity.adType);
                return;
            }
            case 11:
                ((Snackbar) this.target).dismiss();
                return;
            // Any other kind ignores the click.
            default:
                return;
        }
    }
}
