package paypal.ui;

import android.app.Activity;
import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
   public Activity activity;
   public int dialogId;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Activity host = this.activity;
      int id = this.dialogId;
      // The managed dialog is removed before the activity finishes.
      host.removeDialog(id);
      host.finish();
   }
}
