package app.ui.attrs;

import vn.zalnorio.a1000subs.R;

/**
 * Single-entry attribute arrays; the two navigator arrays hold the same id.
 */
public abstract class StyleableAttrs {
    public static final int[] dialogFragmentNavigator = {android.R.attr.name};
    public static final int[] fragmentNavigator = {android.R.attr.name};
    public static final int[] navHostFragment = {R.attr.defaultNavHost};
}
