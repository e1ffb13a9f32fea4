/*
 * A FullScreenContentCallback that only stores its owner and kind; no callback is overridden, so
 * every event keeps the base class's behaviour.
 */
package listeners;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The FullScreenContentCallback of a SCAR interstitial or rewarded ad; owner is its callbacks.
 */
public final class FullScreenListener extends FullScreenContentCallback {
    public final Object owner;
    public final int kind;

    public FullScreenListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
