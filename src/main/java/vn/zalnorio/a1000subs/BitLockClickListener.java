/*
 * On click, loads the PUPLIC_USER document for the offer at the captured position and asks in a
 * dialog whether to lock that account. Confirming hands this listener to ConfirmResetListener,
 * which can then reach adapter and position through it.
 */
package vn.zalnorio.a1000subs;

import android.view.View;
import androidx.appcompat.app.AlertDialog;

public final class BitLockClickListener implements View.OnClickListener {
    public final app.callbacks.OfferAdapter adapter;
    public final int position;

    public BitLockClickListener(app.callbacks.OfferAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

                // position is fixed when the listener is built, so it must still index the same
                // item when the fetch completes.
                adapter.publicUsersRef.document(adapter.items.get(position).email).get().addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<com.google.firebase.firestore.DocumentSnapshot>() {
                    @Override
                    public void onSuccess(com.google.firebase.firestore.DocumentSnapshot snapshot) {
                        // USERTYPE 3 is shown as bit lock 1 and any other value as 0. The field
                        // must exist, because the Long is unboxed for the comparison.
                        String lockBit = snapshot.getLong("USERTYPE") == 3 ? "1" : "0";
                        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                        StringBuilder title = new StringBuilder();
                        builder.setTitle(title.append("Bit lock ").append(lockBit).append("\nLock '").append(adapter.items.get(position).email).append("' and android?").toString());
                        builder.setMessage("\n1.Write bit lock\n2.Clean coin\n3.Clean other data.");
                        builder.setNegativeButton("CANCEL", new NoOpClickListener());
                        builder.setPositiveButton("OK", new ConfirmResetListener(BitLockClickListener.this));
                        builder.show();
                    }
                });
    }

}
