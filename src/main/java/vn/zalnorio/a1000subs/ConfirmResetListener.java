package vn.zalnorio.a1000subs;

import android.content.DialogInterface;

public final class ConfirmResetListener implements DialogInterface.OnClickListener {
    public final BitLockClickListener rowHolder;

    public ConfirmResetListener(BitLockClickListener rowHolder){
        this.rowHolder = rowHolder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        rowHolder.adapter.publicUsersRef
                .document(rowHolder.adapter.items.get(rowHolder.position).email)
                .update("USERTYPE", 3);
        rowHolder.adapter.publicUsersRef
                .document(rowHolder.adapter.items.get(rowHolder.position).email)
                .update("COINS", 0);
        rowHolder.adapter.publicUsersRef
                .document(rowHolder.adapter.items.get(rowHolder.position).email)
                .update("COINSX", 0);
        rowHolder.adapter.firestore.collection("USERX").document(this.rowHolder.adapter.items.get(this.rowHolder.position).email).delete();
    }
}
