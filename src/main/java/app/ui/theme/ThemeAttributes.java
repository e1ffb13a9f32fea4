/*
 * Reads the elevation-overlay settings, the surface color and the display density from a context's
 * theme and resources once, and keeps them in final fields.
 */
package app.ui.theme;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import vn.zalnorio.a1000subs.R;

public final class ThemeAttributes {
    public final boolean elevationOverlayEnabled;
    public final int elevationOverlayColor;
    public final int elevationOverlayAccentColor;
    public final int colorSurface;
    public final float displayDensity;

    /**
     * Math.round of 5.1 gives 5, so this is the constant 5.
     */
    public static final int overlayAccentColorAlpha = (int) Math.round(5.1000000000000005);

    /**
     * All values are taken at construction, so a new instance is needed to pick up a different
     * theme or density.
     */
    public ThemeAttributes(Context context) {
        // An unset elevationOverlayEnabled attribute resolves to false, so overlays stay off
        // unless the theme turns them on.
        this.elevationOverlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        // Each missing color attribute falls back to Color.TRANSPARENT, which is 0.
        this.elevationOverlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, Color.TRANSPARENT);
        this.elevationOverlayAccentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, Color.TRANSPARENT);
        this.colorSurface = MaterialColors.getColor(context, R.attr.colorSurface, Color.TRANSPARENT);
        // Display scale factor; for example, 2.0 means one dp is two pixels.
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }
}
