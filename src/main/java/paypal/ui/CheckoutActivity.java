/*
 * Keeps one record shared by every instance and the bound PayPal service. Answering the screen's
 * dialog closes it; the service-ready hook does nothing further.
 */
package paypal.ui;

import android.app.Activity;

import com.paypal.android.sdk.payments.PayPalService;

import paypal.ui.SharedRecord;

/**
 * A PayPal screen bound to PayPalService; it ends when its dialog is answered.
 */
public class CheckoutActivity extends Activity {
   public static SharedRecord sharedRecord;
   public PayPalService service;

   // The bound service is in place; the screen waits for the user.
   public static void onServiceReady(CheckoutActivity activity) {
   }

   public void onDialogClick() {
      finish();
   }
}
