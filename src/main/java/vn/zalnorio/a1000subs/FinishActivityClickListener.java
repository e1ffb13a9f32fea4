package vn.zalnorio.a1000subs;

import android.content.DialogInterface;

public final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final app.callbacks.MainSnapshotListener holder;
    public FinishActivityClickListener(app.callbacks.MainSnapshotListener listener) {
        holder = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        holder.activity.finish();

    }
}
