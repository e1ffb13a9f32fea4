/*
 * Holds a pick-list dialog's screen, selection state and entries; all three are fixed at
 * construction.
 */
package paypal.ui;

import android.app.Activity;

import java.util.List;

/**
 * A PayPal pick-list dialog: the screen it is on, its selection state and its entries.
 */
public final class SelectionHolder {
   public final Activity activity;
   public final Object state;
   public final List items;

   public SelectionHolder(Activity activity, Object state, List items) {
      this.activity = activity;
      this.state = state;
      this.items = items;
   }
}
