package app.ui.theme;

import android.content.Context;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public final class ThemeAttributes {
    public final boolean enabled;
    public final int size;
    public final int margin;
    public final int elevation;
    public final float density;

    /**
     * Math.round of 5.1 gives 5, so this is the constant 5.
     */
    public static final int roundedFive = (int) Math.round(5.1000000000000005);

    public ThemeAttributes(Context context) {
        this.enabled = MaterialAttributes.resolveBoolean(context, 2130903490, false);
        this.size = MaterialColors.getColor(context, 2130903489, 0);
        this.margin = MaterialColors.getColor(context, 2130903488, 0);
        this.elevation = MaterialColors.getColor(context, 2130903358, 0);
        // Display scale factor; for example, 2.0 means one dp is two pixels.
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
