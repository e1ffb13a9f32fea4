/*
 * Without a textView a selection is ignored. Otherwise String.valueOf shows the item's toString,
 * or the text "null" for a null item.
 */
package app.widget;

import android.app.Activity;
import android.widget.TextView;

/**
 * A PayPal pick-list row: textView shows the choice; onItemSelected is told of a new one and shows
 * it.
 */
public class ItemListener {
   public TextView textView;

   public void onItemSelected(Activity activity, Object item) {
      if (textView != null) {
         textView.setText(String.valueOf(item));
      }
   }
}
