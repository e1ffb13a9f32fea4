package paypal.ui;

import android.content.Intent;

import M3.a_2;

import paypal.ui.b_2;

public final class PaymentActivityHandler extends a_2 {
   @Override
   public final String c() {
      return "PaymentActivity";
   }

   public PaymentActivityHandler(Intent intent, b_2 config) {
      super(intent, config);
   }
}
