/*
 * Applies padding, margins, gravity and weight to a view, converting each size string to pixels
 * with the view's display metrics. Sizes pass through px, which strips the unit and scales by
 * screen density.
 */
package paypal.ui;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * PayPal's layout helpers; sizes are given as "<n>dip" strings.
 */
public final class LayoutHelper {
   private LayoutHelper() {}

   private static int px(View view, String dip) {
      if (dip == null) {
         return 0;
      }
      // For example "16dip" becomes 16.0, and at a density of 2.0 yields 32 pixels; the int cast
      // truncates. A null size gives 0, and text that is not a number throws
      // NumberFormatException.
      float value = Float.parseFloat(dip.replace("dip", ""));
      return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, view.getResources().getDisplayMetrics());
   }

   public static void setPadding(View view, String left, String top, String right, String bottom) {
      view.setPadding(px(view, left), px(view, top), px(view, right), px(view, bottom));
   }

   public static void setMargins(View view, String left, String top, String right, String bottom) {
      // The view's layout params must already be MarginLayoutParams or the cast throws; the new
      // margins are written into that params object.
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
      params.setMargins(px(view, left), px(view, top), px(view, right), px(view, bottom));
   }

   public static void setGravityAndWeight(View view, int gravity, float weight) {
      // Only for views whose params are LinearLayout.LayoutParams, that is, children of a
      // LinearLayout; any other kind makes the cast throw.
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
      params.gravity = gravity;
      params.weight = weight;
   }
}
