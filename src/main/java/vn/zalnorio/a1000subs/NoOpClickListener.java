/*
 * Dialog click listener whose handler does nothing, whichever dialog or button sent the click.
 */
package vn.zalnorio.a1000subs;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No Operation
    }
}
