package vn.zalnorio.a1000subs;

import android.content.DialogInterface;

public final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final UserSnapshotListener holder;
    public FinishActivityClickListener(UserSnapshotListener listener) {
        holder = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        holder.activity.finish();

    }
}
