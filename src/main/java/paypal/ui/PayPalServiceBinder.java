/*
 * Binder that carries a PayPalService reference, so a bound client can get the service object
 * directly.
 */
package paypal.ui;

import android.os.Binder;

import com.paypal.android.sdk.payments.PayPalService;

public final class PayPalServiceBinder extends Binder {
   public final PayPalService service;

   public PayPalServiceBinder(PayPalService service) {
      this.service = service;
   }
}
