// Stand-in for Unity Ads: no ad network here. It counts as initialised, every placement loads,
// and show runs what a fully watched ad runs: show start, then show complete (COMPLETED).
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    public enum UnityAdsShowCompletionState {
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsShowError {
        NOT_INITIALIZED,
        NOT_READY,
        INTERNAL_ERROR
    }

    private UnityAds() {
    }

    public static boolean isInitialized() {
        return true;
    }

    public static void load(String placementId) {
    }

    /**
     * Shows nothing, where Unity Ads would play the ad for the placement.
     */
    public static void show(Activity activity, String placementId) {
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener showListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            showListener.onUnityAdsShowStart(placementId);
            showListener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }
}
