/*
 * Sets a view's width and height in pixels, or as a LayoutParams constant such as MATCH_PARENT.
 */
package paypal.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * PayPal's view helper: setLayoutSize gives a view a width and height.
 */
public final class ViewSizeHelper {
   private ViewSizeHelper() {}

   public static void setLayoutSize(View view, int width, int height) {
      ViewGroup.LayoutParams params = view.getLayoutParams();
      // A view with no params yet gets new ones; setLayoutParams then makes the view lay itself
      // out again.
      if (params == null) {
         params = new ViewGroup.LayoutParams(width, height);
      }
      params.width = width;
      params.height = height;
      view.setLayoutParams(params);
   }
}
