/*
 * Lists TransactionRecord entries, one row each with sender, label, coin amount and date, and
 * gives each row's detail button a RefundClickListener for that position. coins and keyCoins are
 * plain public fields that FirestoreListener2 overwrites when it is registered with this adapter
 * as owner; the listener registrations are kept here as well. items and inflater must be set
 * before the RecyclerView asks for counts or holders.
 */
package app.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import vn.zalnorio.a1000subs.R;

public final class TransactionAdapter extends RecyclerView.Adapter {
    public ListenerRegistration userListener;
    public FirebaseFirestore firestore;
    public int coins;
    public int keyCoins;
    public GoogleSignInAccount account;
    public ListenerRegistration publicUserListener;
    public List items;
    public Context context;
    public LayoutInflater inflater;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        TransactionViewHolder transactionViewHolder = (TransactionViewHolder) recyclerHolder;
        String senderLine = "From " + ((TransactionRecord) this.items.get(position)).sender;
        transactionViewHolder.senderText.setText(senderLine);
        String labelLine = "" + ((TransactionRecord) this.items.get(position)).label;
        transactionViewHolder.labelText.setText(labelLine);
        String coinsLine = "Coins +" + String.valueOf(((TransactionRecord) this.items.get(position)).coins) + " COINS";
        transactionViewHolder.coinsText.setText(coinsLine);
        String dateLine = "Date time  " + ((TransactionRecord) this.items.get(position)).date;
        transactionViewHolder.dateText.setText(dateLine);
        // A new listener per bind captures the current position; the constant 1 is passed through
        // unchanged.
        transactionViewHolder.detailButton.setOnClickListener(new RefundClickListener(this, position, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new TransactionViewHolder(this, this.inflater.inflate(R.layout.item_trasaction, viewGroup, false));
    }
}
