/*
 * Click handler that keeps one Snackbar from construction and dismisses it when any view it is
 * attached to is clicked.
 */
package vn.zalnorio.a1000subs;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissListener implements View.OnClickListener {
    // A listener that dismisses the snackbar when a button is clicked.
    public final Snackbar snackbar;

    public SnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {

             // The clicked view is ignored; only the stored snackbar is dismissed.
             this.snackbar.dismiss();

    }
}
