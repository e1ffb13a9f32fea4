package paypal.ui;

import android.content.DialogInterface;

import com.paypal.android.sdk.payments.PaymentMethodActivity;

import java.util.UUID;

public final class PaymentMethodDialogListener implements DialogInterface.OnClickListener {
   public PaymentMethodActivity activity;
   public final int id;

   public PaymentMethodDialogListener(int id) {
      this.id = id;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      PaymentMethodActivity host;
      switch(this.id) {
      // Id 0 calls k() and stores a new random UUID in requestId; other ids call o(). Both then call b().
      case 0:
         host = this.activity;
         host.t.k();
         host.t.b.requestId = UUID.randomUUID().toString();
         host.b();
         break;
      default:
         host = this.activity;
         host.t.o();
         host.b();
      }

   }
}
