/*
 * Handles a refund row's button. It credits that row's coins to the signed-in user by writing a
 * Base64 MYKEY value to USERX and the COINS value to PUPLIC_USER. It then shows a toast and
 * deletes the row's REFUND document.
 */
package vn.zalnorio.a1000subs;

import android.util.Base64;
import android.view.View;
import android.widget.Toast;

public final class RefundClickListener implements View.OnClickListener {

    public final int position;
    public final UserListAdapter adapter;

    public RefundClickListener(UserListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String refundMsg;
        String encrypted;

        // If local coins exceed keyCoins and keyCoins is not -999, the local balance is first
        // lowered to keyCoins and COINS is set to an absolute value. Otherwise COINS is raised
        // with a server-side increment by the row's coins.
        if (adapter.coins > adapter.keyCoins && adapter.keyCoins != -999) {
            adapter.coins = adapter.keyCoins;
            // Both branches encode the same decimal text: local coins plus row coins plus 1604.
            // For example, 50 and 20 give "1674". Base64.DEFAULT also appends a line break.
            encrypted = Base64.encodeToString(
                    String.valueOf(adapter.coins + adapter.items.get(position).coins + 1604).getBytes(),
                    Base64.DEFAULT);
            adapter.firestore.collection("USERX").document(adapter.account.getEmail()).update("MYKEY", encrypted);

            adapter.firestore.collection("PUPLIC_USER").document(adapter.account.getEmail())
                    .update("COINS", adapter.coins + adapter.items.get(position).coins);
        } else {
            encrypted = Base64.encodeToString(
                    String.valueOf(adapter.coins + adapter.items.get(position).coins + 1604).getBytes(),
                    Base64.DEFAULT);
            adapter.firestore.collection("USERX").document(adapter.account.getEmail()).update("MYKEY", encrypted);

            adapter.firestore.collection("PUPLIC_USER").document(adapter.account.getEmail())
                    .update("COINS", com.google.firebase.firestore.FieldValue.increment(adapter.items.get(position).coins));
        }

        refundMsg = "The balance is changed +" + (String.valueOf(adapter.items.get(position).coins) + " COINS");
        Toast.makeText(adapter.context, refundMsg, Toast.LENGTH_LONG).show();

        // The writes are fired without waiting for results, so the REFUND document is deleted
        // whether or not the balance updates succeed.
        adapter.firestore.collection("REFUND").document(adapter.items.get(position).documentId).delete();
    }
}
