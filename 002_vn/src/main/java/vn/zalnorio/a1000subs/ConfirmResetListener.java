package vn.zalnorio.a1000subs;

import android.content.DialogInterface;

public final class ConfirmResetListener implements DialogInterface.OnClickListener {
    public final ClickContext rowHolder;

    public ConfirmResetListener(ClickContext rowHolder){
        this.rowHolder = rowHolder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        rowHolder.outer.adapter.publicUserRef
                .n(rowHolder.outer.adapter.items.get(rowHolder.outer.position).B)
                .f(3, "USERTYPE");
        rowHolder.outer.adapter.publicUserRef
                .n(rowHolder.outer.adapter.items.get(rowHolder.outer.position).B)
                .f(0, "COINS");
        rowHolder.outer.adapter.publicUserRef
                .n(rowHolder.outer.adapter.items.get(rowHolder.outer.position).B)
                .f(0, "COINSX");
        rowHolder.outer.adapter.firestore.a("USERX").n(this.rowHolder.outer.adapter.items.get(this.rowHolder.outer.position).B).c();
    }
}
