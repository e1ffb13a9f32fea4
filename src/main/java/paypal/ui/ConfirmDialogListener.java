/*
 * Dialog button handler for the confirm activity, chosen by id: ids 0 and 3 call k(), id 2 calls
 * d(true), and id 1 or any other id performs a back press. The act field must be assigned before
 * any button is clicked.
 */
package paypal.ui;

import android.content.DialogInterface;

import com.paypal.android.sdk.payments.PaymentConfirmActivity;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
   public final int id;
   public PaymentConfirmActivity act;

   public ConfirmDialogListener(int id) {
      this.id = id;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.id) {
      case 0:
         which = PaymentConfirmActivity.y;
         this.act.k();
         break;
      case 1:
         this.act.onBackPressed();
         break;
      case 2:
         which = PaymentConfirmActivity.y;
         this.act.d(true);
         break;
      case 3:
         which = PaymentConfirmActivity.y;
         this.act.k();
         break;
      default:
         this.act.onBackPressed();
      }

   }
}
