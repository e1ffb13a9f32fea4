/*
 * Given to a dialog button that should only dismiss. The dialog closes by itself after the click.
 */
package vn.zalnorio.a1000subs;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing beyond letting the dialog close.
 */
public final class ConfirmCancelListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Do nothing
  }
}
