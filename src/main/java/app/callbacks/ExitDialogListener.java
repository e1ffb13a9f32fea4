package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import vn.zalnorio.a1000subs.Main_Activity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final ActivityHost listener;

    public ExitDialogListener(ActivityHost listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                // Once drawerInitialized is true, this button leaves the activity open.
                if (!((Main_Activity) this.listener.target).drawerInitialized) {
                    ((Main_Activity) this.listener.target).finish();
                    return;
                }
                return;
            case 1:
                StringBuilder marketLink = new StringBuilder("market://details?id=");
                // If no app handles the market scheme, startActivity throws
                // ActivityNotFoundException and finish is not reached.
                marketLink.append(((Main_Activity) this.listener.target).getPackageName());
                ((Main_Activity) this.listener.target).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(marketLink.toString())));
                ((Main_Activity) this.listener.target).finish();
                return;
            default:
                ((Main_Activity) this.listener.target).finish();
                return;
        }
    }
}
