/*
 * Holds a one-element attribute array naming the swipe-refresh spinner background colour
 * attribute.
 */
package app.resources;

import vn.zalnorio.a1000subs.R;

public abstract class ResourceIds {
  public static final int[] swipeRefreshLayout = { R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor };
}
