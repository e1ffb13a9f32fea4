/*
 * Gives ExtrasChecker the screen name "PaymentActivity" and passes the intent and configuration
 * straight to its constructor.
 */
package paypal.ui;

import android.content.Intent;

import com.paypal.android.sdk.payments.PayPalConfiguration;

import paypal.ui.ExtrasChecker;

public final class PaymentActivityHandler extends ExtrasChecker {
   @Override
   public final String screenName() {
      return "PaymentActivity";
   }

   public PaymentActivityHandler(Intent intent, PayPalConfiguration config) {
      super(intent, config);
   }
}
