/*
 * Caches the four text views and the detail button of one transaction row for TransactionAdapter
 * to fill.
 */
package app.callbacks;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import vn.zalnorio.a1000subs.R;

public final class TransactionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TransactionAdapter adapter;
    public final Button detailButton;
    public final TextView senderText, labelText, dateText, coinsText;

    public TransactionViewHolder(TransactionAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.senderText = (TextView) view.findViewById(R.id.txt_sender);
        this.labelText = (TextView) view.findViewById(R.id.txt_label);
        this.dateText = (TextView) view.findViewById(R.id.txt_datetime);
        this.coinsText = (TextView) view.findViewById(R.id.txt_amount);
        this.detailButton = (Button) view.findViewById(R.id.btn_transaction_details);
        // The row registers itself as its own click listener; the row's action is on detailButton,
        // which TransactionAdapter wires on every bind.
        view.setOnClickListener(this);

    }

    @Override
    public final void onClick(View view) {
        // clicks on the row itself do nothing
    }
}
