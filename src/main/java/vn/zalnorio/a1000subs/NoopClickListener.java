/*
 * Dialog click listener that ignores both the dialog and the clicked button's index.
 */
package vn.zalnorio.a1000subs;

import android.content.DialogInterface;

public final class NoopClickListener implements DialogInterface.OnClickListener{
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

    }
}
