/*
 * Click handler for the payment method screen, chosen by id. Id 0 passes 5 to c() on the
 * activity's t and starts confirmation as a PayPal payment. Ids 1 and 3 or above show dialogs 1
 * and 2. Id 2 passes 6 to c(), then confirms with the saved card token or, failing that, launches
 * card.io to scan a card. The activity field must be set before any click.
 */
package paypal.ui;

import android.content.Intent;
import android.view.View;

import com.paypal.android.sdk.payments.PaymentConfirmActivity;
import com.paypal.android.sdk.payments.PaymentMethodActivity;

import paypal.store.TokenInfo;

import io.card.payment.CardIOActivity;

public final class PaymentMethodClickListener implements View.OnClickListener {
   public PaymentMethodActivity activity;
   public final int id;

   public PaymentMethodClickListener(int id) {
      this.id = id;
   }

   @Override
   public final void onClick(View view) {
      PaymentMethodActivity host;
      String locale;
      int ignored;
      switch(this.id) {
      case 0:
         host = this.activity;
         host.t.c(5);
         // The final argument is true only on this PayPal path; the saved-card path passes false.
         PaymentConfirmActivity.b(host, PaymentType.PayPal, null, host.t.c, true);
         break;
      case 1:
         host = this.activity;
         ignored = PaymentMethodActivity.w;
         host.showDialog(1);
         break;
      case 2:
         host = this.activity;
         host.t.c(6);
         TokenInfo savedCard = host.t.n();
         // A saved card is used only when it exists and its isValid() holds.
         if(savedCard != null && savedCard.isValid()) {
            PaymentConfirmActivity.b(host, PaymentType.CreditCardToken, null, host.t.c, false);
            break;
         }

         // No usable saved card: scan a new one with card.io.
         locale = host.t.c.a;
         Intent scanIntent = new Intent(host, CardIOActivity.class);
         scanIntent.putExtra(CardIOActivity.EXTRA_LANGUAGE_OR_LOCALE, locale);
         scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
         scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, true);
         scanIntent.toString();
         // Request code 1 identifies the scan result when it returns to the activity's
         // onActivityResult.
         host.startActivityForResult(scanIntent, 1);
         break;
      default:
         host = this.activity;
         ignored = PaymentMethodActivity.w;
         host.showDialog(2);
      }

   }
}
