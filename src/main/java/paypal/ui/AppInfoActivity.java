/*
 * Holds the bound PayPal service, the screen's views and the app info once it arrives, and reacts
 * to the app-info reply. Success enables the pay button, which must be a LinearLayout or the cast
 * throws; failure closes the screen.
 */
package paypal.ui;

import android.app.Activity;

import com.paypal.android.sdk.payments.PayPalService;

import paypal.ui.ScreenState;

/**
 * A PayPal screen that asks the service for its app info: service is the bound service, views
 * its views (payButton the pay button), appInfo the app info once it came.
 */
public class AppInfoActivity extends Activity {
   /**
    * Static, so every instance of this screen shares it, and it outlives any one of them.
    */
   public static ScreenState sharedState;
   public PayPalService service;
   public Views views;
   public PayPalAppInfo appInfo;

   // The app info is in: the screen may go on.
   public void onAppInfoReady() {
      ((android.widget.LinearLayout) views.payButton).setEnabled(true);
   }

   // The app info could not be had: the screen ends.
   public void onAppInfoFailed() {
      finish();
   }

   /** The screen's views. */
   public static final class Views {
      public Object payButton;
   }
}
