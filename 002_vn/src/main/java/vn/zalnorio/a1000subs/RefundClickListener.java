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

        if (holder.selectedIndex > holder.pendingCount && holder.pendingCount != -999) {
            holder.selectedIndex = holder.pendingCount;
            encrypted2 = Base64.encodeToString(
                    String.valueOf(holder.selectedIndex + holder.items.get(position).coins + 1604).getBytes(),
                    Base64.DEFAULT);
            holder.firestore.a("USERX").n(holder.account.getEmail()).f(encrypted2, "MYKEY");

            holder.firestore.a("PUPLIC_USER").n(holder.account.getEmail())
                    .f(holder.selectedIndex + holder.items.get(position).coins, "COINS");
        } else {
            encrypted2 = Base64.encodeToString(
                    String.valueOf(holder.selectedIndex + holder.items.get(position).coins + 1604).getBytes(),
                    Base64.DEFAULT);
            holder.firestore.a("USERX").n(holder.account.getEmail()).f(encrypted2, "MYKEY");

            holder.firestore.a("PUPLIC_USER").n(holder.account.getEmail())
                    .f(com.google.firebase.firestore.k.b(holder.items.get(position).coins), "COINS");
        }

        refundMsg = "The balance is changed +" + (String.valueOf(holder.items.get(position).coins) + " COINS");
        Toast.makeText(holder.context, refundMsg, Toast.LENGTH_LONG).show();

        holder.firestore.a("REFUND").n(holder.items.get(position).email).c();
    }
}
