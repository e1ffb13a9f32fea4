package paypal.ui;

import android.app.Activity;

import com.paypal.android.sdk.payments.PayPalService;

import app.parcel.ScreenState;

/**
 * A PayPal screen that asks the service for its app info: a is the bound service, e its views
 * (k the pay button), u the app info once it came.
 */
public class Q_2 extends Activity {
   public static ScreenState w;
   public PayPalService a;
   public Views e;
   public L_2 u;

   // The app info is in: the screen may go on.
   public void g() {
      ((android.widget.LinearLayout) e.k).setEnabled(true);
   }

   // The app info could not be had: the screen ends.
   public void i() {
      finish();
   }

   /** The screen's views. */
   public static final class Views {
      public Object k;
   }
}
