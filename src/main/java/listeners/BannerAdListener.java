/*
 * An AdListener that only keeps its owner and kind; it overrides no callback, so every ad event
 * keeps AdListener's own behaviour.
 */
package listeners;

import com.google.android.gms.ads.AdListener;

/**
 * The AdListener a SCAR banner gives its AdView; owner is the banner's callbacks.
 */
public final class BannerAdListener extends AdListener {
    public final Object owner;
    public final int kind;

    public BannerAdListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
