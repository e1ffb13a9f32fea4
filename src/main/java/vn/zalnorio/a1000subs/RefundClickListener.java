package vn.zalnorio.a1000subs;

import android.util.Base64;
import android.view.View;
import android.widget.Toast;

public final class RefundClickListener implements View.OnClickListener {

    public final int position;
    public final UserListAdapter holder;

    public RefundClickListener(UserListAdapter aHold, int aPos) {
        holder = aHold;
        position = aPos;
    }

    @Override
    public void onClick(View view) {
        String refundMsg;
        String encrypted2;

        if (holder.coins > holder.bonus && holder.bonus != -999) {
            holder.coins = holder.bonus;
            encrypted2 = Base64.encodeToString(
                    String.valueOf(holder.coins + holder.items.get(position).coins + 1604).getBytes(),
                    Base64.DEFAULT);
            holder.firestore.collection("USERX").document(holder.account.getEmail()).update("MYKEY", encrypted2);

            holder.firestore.collection("PUPLIC_USER").document(holder.account.getEmail())
                    .update("COINS", holder.coins + holder.items.get(position).coins);
        } else {
            encrypted2 = Base64.encodeToString(
                    String.valueOf(holder.coins + holder.items.get(position).coins + 1604).getBytes(),
                    Base64.DEFAULT);
            holder.firestore.collection("USERX").document(holder.account.getEmail()).update("MYKEY", encrypted2);

            holder.firestore.collection("PUPLIC_USER").document(holder.account.getEmail())
                    .update("COINS", com.google.firebase.firestore.FieldValue.increment(holder.items.get(position).coins));
        }

        refundMsg = "The balance is changed +" + (String.valueOf(holder.items.get(position).coins) + " COINS");
        Toast.makeText(holder.context, refundMsg, Toast.LENGTH_LONG).show();

        holder.firestore.collection("REFUND").document(holder.items.get(position).description).delete();
    }
}
