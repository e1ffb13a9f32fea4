package app.callbacks;

import android.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FieldValue;

public final class RefundClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public RefundClickListener(RecyclerView.Adapter listAdapter, int i, int i2) {
        this.type = i2;
        this.adapter = listAdapter;
        this.position = i;
    }

    public final void onClick(View view) {
        int i = this.type;
        int i2 = this.position;
        RecyclerView.Adapter listAdapter = this.adapter;
        switch (i) {
            case 0:
                HistoryAdapter campaignAdapter = (HistoryAdapter) listAdapter;
                campaignAdapter.collectionRef.document(((Campaign) campaignAdapter.items.get(i2)).documentId).get().addOnSuccessListener(new DocumentReadListener());
                new AlertDialog.Builder(campaignAdapter.context).setTitle("Confirm")
                        .setMessage("Are you want to remove campaign selected, press OK to remove?\n" + "\n" + "Note : If the campaign is not yet complete, no refunds for unfinished campaigns.")
                        .setPositiveButton("Cancel", new DialogButtonListener(5)).setNegativeButton("Ok", new DialogClickHandler(this, 4)).show();
                return;
            default:
                TransactionAdapter refundAdapter = (TransactionAdapter) listAdapter;
                int pending = refundAdapter.pendingCount;
                int completed = refundAdapter.completedCount;
                if (pending > completed && completed != -999) {
                    refundAdapter.pendingCount = completed;
                    String str = Base64.encodeToString(String.valueOf(completed + ((TransactionRecord) refundAdapter.items.get(i2)).coins + 1604).getBytes(), Base64.DEFAULT);
                    refundAdapter.firestore.collection("USERX").document(refundAdapter.account.getEmail()).update("MYKEY", str);
                    refundAdapter.firestore.collection("PUPLIC_USER").document(refundAdapter.account.getEmail()).update("COINS", Integer.valueOf(completed + ((TransactionRecord) refundAdapter.items.get(i2)).coins));
                } else {
                    String str2 = Base64.encodeToString(String.valueOf(pending + ((TransactionRecord) refundAdapter.items.get(i2)).coins + 1604).getBytes(), Base64.DEFAULT);
                    refundAdapter.firestore.collection("USERX").document(refundAdapter.account.getEmail()).update("MYKEY", str2);
                    refundAdapter.firestore.collection("PUPLIC_USER").document(refundAdapter.account.getEmail()).update("COINS", FieldValue.increment(((TransactionRecord) refundAdapter.items.get(i2)).coins));
                }
                Toast.makeText(refundAdapter.context, "The balance is changed +".concat(String.valueOf(((TransactionRecord) refundAdapter.items.get(i2)).coins + " COINS")), 1).show();
                refundAdapter.firestore.collection("REFUND").document(((TransactionRecord) refundAdapter.items.get(i2)).description).delete();
                return;
        }
    }
}
