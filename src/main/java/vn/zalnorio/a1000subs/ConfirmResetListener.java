/*
 * Confirm-button handler that resets the user at the click listener's row. USERTYPE becomes 3, and
 * COINS and COINSX become 0, in the public users collection, and the user's USERX document is
 * deleted. The row's email is the document id in both collections.
 */
package vn.zalnorio.a1000subs;

import android.content.DialogInterface;

public final class ConfirmResetListener implements DialogInterface.OnClickListener {
    public final BitLockClickListener clickListener;

    public ConfirmResetListener(BitLockClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Four separate writes, not awaited; each one reads the row again from the adapter's items
        // by position.
        clickListener.adapter.publicUsersRef
                .document(clickListener.adapter.items.get(clickListener.position).email)
                .update("USERTYPE", 3);
        clickListener.adapter.publicUsersRef
                .document(clickListener.adapter.items.get(clickListener.position).email)
                .update("COINS", 0);
        clickListener.adapter.publicUsersRef
                .document(clickListener.adapter.items.get(clickListener.position).email)
                .update("COINSX", 0);
        clickListener.adapter.firestore.collection("USERX").document(this.clickListener.adapter.items.get(this.clickListener.position).email).delete();
    }
}
