/*
 * Shows received coin transactions as refund rows and, on construction, starts listening to the
 * signed-in user's USERX and PUPLIC_USER documents. Each row shows the sender, label, coin amount
 * and date from a TransactionRecord, and its button gets a RefundClickListener for that row's
 * position. Both snapshot listeners receive the adapter itself. Their registrations are kept in
 * public fields so they can be removed later.
 */
package vn.zalnorio.a1000subs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

public final class UserListAdapter extends RecyclerView.Adapter {

    public int keyCoins = 0;
    public Context context;
    public FirebaseFirestore firestore;
    public int coins = 0;
    public GoogleSignInAccount account;

    public String decodedKey = "";

    /**
     * Holds the constructor's list itself, not a copy. Changes to that list must be followed by a
     * RecyclerView notify call before they appear on screen.
     */
    public List<app.callbacks.TransactionRecord> items;
    public LayoutInflater inflater;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UserViewHolder userViewHolder = (UserViewHolder) viewHolder;
        userViewHolder.fromView.setText(new StringBuilder("From ").append(this.items.get(position).sender).toString());
        userViewHolder.nameView.setText(new StringBuilder("").append(this.items.get(position).label).toString());
        userViewHolder.coinsView.setText(new StringBuilder("Coins +").append(String.valueOf(this.items.get(position).coins)).append(" COINS").toString());
        userViewHolder.dateTimeView.setText(new StringBuilder("Date time  ").append(this.items.get(position).date).toString());
        // A new listener is attached on every bind, so the position it holds is the one current
        // when the row was last bound.
        userViewHolder.actionButton.setOnClickListener(new RefundClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View view = this.inflater.inflate(R.layout.item_user_refund, parent, false);
        return new UserViewHolder(view);
    }

    public com.google.firebase.firestore.ListenerRegistration userListener;
    public com.google.firebase.firestore.ListenerRegistration publicUserListener;


    /**
     * A Google account must already be signed in. getLastSignedInAccount returns null otherwise,
     * and getEmail below would then throw.
     */
    public UserListAdapter(Context context, ArrayList list) {
        this.inflater = LayoutInflater.from(context);
        this.items = list;
        this.context = context;
        this.firestore = FirebaseFirestore.getInstance();
        this.account = GoogleSignIn.getLastSignedInAccount(context);

        if (this.userListener != null) {
            this.userListener.remove();
        }
        DocumentReference reference = this.firestore.collection("USERX").document(this.account.getEmail());
        // Firestore keeps calling this listener until its registration is removed, so the listener
        // can outlive the adapter.
        this.userListener = reference.addSnapshotListener(new BalanceSnapshotListener(this));

        if (this.publicUserListener != null) {
            this.publicUserListener.remove();
        }
        reference = this.firestore.collection("PUPLIC_USER").document(this.account.getEmail());
        this.publicUserListener = reference.addSnapshotListener(new BalanceUpdateListener(this));
    }

    public final class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView fromView;
        public TextView nameView;
        public TextView dateTimeView;
        public Button actionButton;
        public TextView coinsView;

        @Override
        public void onClick(View view) {
            UserListAdapter.this.getClass();

        }

        /**
         * Looks up the row's views once, so binding only sets text, and makes the whole row
         * clickable through this holder.
         */
        public UserViewHolder(View view) {
            super(view);

            this.fromView = (TextView) view.findViewById(R.id.refundFrom);
            this.nameView = (TextView) view.findViewById(R.id.refundName);
            this.dateTimeView = (TextView) view.findViewById(R.id.refundDateTime);
            this.coinsView = (TextView) view.findViewById(R.id.refundCoins);
            this.actionButton = (Button) view.findViewById(R.id.refundButton);

            view.setOnClickListener(this);
        }
    }
}
