package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import vn.zalnorio.a1000subs.Main_Activity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final ActivityHost listener;

    public ExitDialogListener(ActivityHost snapshotListener, int mode) {
        this.mode = mode;
        this.listener = snapshotListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                if (!((Main_Activity) this.listener.target).drawerInitialized) {
                    ((Main_Activity) this.listener.target).finish();
                    return;
                }
                return;
            case 1:
                ActivityHost snapshotListener = this.listener;
                StringBuilder sb = new StringBuilder("market://details?id=");
                sb.append(((Main_Activity) snapshotListener.target).getPackageName());
                ((Main_Activity) this.listener.target).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(sb.toString())));
                ((Main_Activity) this.listener.target).finish();
                return;
            default:
                ((Main_Activity) this.listener.target).finish();
                return;
        }
    }
}
