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
    public int pendingCount;
    public int completedCount;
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
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int i) {
        TransactionViewHolder transactionViewHolder = (TransactionViewHolder) recyclerHolder;
        String a = "From " + ((TransactionRecord) this.items.get(i)).sender;
        transactionViewHolder.senderText.setText(a);
        String b = "" + ((TransactionRecord) this.items.get(i)).label;
        transactionViewHolder.labelText.setText(b);
        String d = "Coins +" + String.valueOf(((TransactionRecord) this.items.get(i)).coins) + " COINS";
        transactionViewHolder.coinsText.setText(d);
        String f = "Date time  " + ((TransactionRecord) this.items.get(i)).date;
        transactionViewHolder.dateText.setText(f);
        transactionViewHolder.detailButton.setOnClickListener(new RefundClickListener(this, i, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TransactionViewHolder(this, this.inflater.inflate(R.layout.item_trasaction, viewGroup, false));
    }
}
