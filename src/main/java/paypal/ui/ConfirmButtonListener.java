/*
 * Click handler for the confirm screen, chosen by id: id 0 disables the pressed view and calls j()
 * on the activity, and any other id acts as a back press.
 */
package paypal.ui;

import android.view.View;

import com.paypal.android.sdk.payments.PaymentConfirmActivity;

public final class ConfirmButtonListener implements View.OnClickListener {
   public final int id;
   public PaymentConfirmActivity act;

   public ConfirmButtonListener(int id) {
      this.id = id;
   }

   @Override
   public final void onClick(View view) {
      switch(this.id) {
      case 0:
         // A disabled view gets no further clicks, so a second tap cannot call j() again.
         view.setEnabled(false);
         PaymentConfirmActivity activity = this.act;
         int ignored = PaymentConfirmActivity.y;
         activity.j();
         break;
      default:
         this.act.onBackPressed();
      }

   }
}
