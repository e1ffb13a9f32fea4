/*
 * Dialog button handler that removes the dialog numbered dialogId from the activity and then
 * finishes that activity; both fields must be set first.
 */
package paypal.ui;

import android.app.Activity;
import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
   public Activity activity;
   public int dialogId;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.activity.removeDialog(this.dialogId);
      this.activity.finish();
   }
}
