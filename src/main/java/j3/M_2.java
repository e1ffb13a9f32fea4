package j3;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * PayPal's layout helpers; sizes are given as "<n>dip" strings.
 */
public final class M_2 {
   private M_2() {}

   private static int px(View view, String dip) {
      if (dip == null) {
         return 0;
      }
      float value = Float.parseFloat(dip.replace("dip", ""));
      return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, view.getResources().getDisplayMetrics());
   }

   public static void k(View view, String left, String top, String right, String bottom) {
      view.setPadding(px(view, left), px(view, top), px(view, right), px(view, bottom));
   }

   public static void r(View view, String left, String top, String right, String bottom) {
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
      params.setMargins(px(view, left), px(view, top), px(view, right), px(view, bottom));
   }

   public static void h(View view, int gravity, float weight) {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
      params.gravity = gravity;
      params.weight = weight;
   }
}
