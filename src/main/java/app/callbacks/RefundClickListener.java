/*
 * Row button listener shared by two adapters. Type 0, for a HistoryAdapter row, starts reading the
 * campaign document and asks for confirmation; the Ok button hands this listener to
 * DialogClickHandler mode 4. Any other type, for a TransactionAdapter row, credits the row's coins
 * to the signed-in account. It rewrites the Base64 MYKEY and the public COINS field, shows a toast
 * and deletes the REFUND document.
 */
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

    public RefundClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HistoryAdapter campaignAdapter = (HistoryAdapter) this.adapter;
                // The read starts before the dialog and whatever the answer; its result goes to
                // DocumentReadListener.
                campaignAdapter.collectionRef.document(campaignAdapter.items.get(this.position).documentId).get().addOnSuccessListener(new DocumentReadListener());
                new AlertDialog.Builder(campaignAdapter.context).setTitle("Confirm")
                        .setMessage("Are you want to remove campaign selected, press OK to remove?\n" + "\n" + "Note : If the campaign is not yet complete, no refunds for unfinished campaigns.")
                        .setPositiveButton("Cancel", new DialogButtonListener(5)).setNegativeButton("Ok", new DialogClickHandler(this, 4)).show();
                return;
            default:
                TransactionAdapter refundAdapter = (TransactionAdapter) this.adapter;
                int coins = refundAdapter.coins;
                int keyCoins = refundAdapter.keyCoins;
                // If keyCoins is known (not -999) and below coins, COINS is set to keyCoins plus
                // the row; otherwise it is incremented on the server. For example, coins 500,
                // keyCoins 300 and row 100 set COINS to 400, and MYKEY encodes 400 + 1604 = 2004.
                if (coins > keyCoins && keyCoins != -999) {
                    // The adapter's coins is lowered here, but neither branch adds the credit to
                    // it.
                    refundAdapter.coins = keyCoins;
                    String encodedKey = Base64.encodeToString(String.valueOf(keyCoins + ((TransactionRecord) refundAdapter.items.get(this.position)).coins + 1604).getBytes(), Base64.DEFAULT);
                    refundAdapter.firestore.collection("USERX").document(refundAdapter.account.getEmail()).update("MYKEY", encodedKey);
                    refundAdapter.firestore.collection("PUPLIC_USER").document(refundAdapter.account.getEmail()).update("COINS", Integer.valueOf(keyCoins + ((TransactionRecord) refundAdapter.items.get(this.position)).coins));
                } else {
                    // MYKEY encodes local coins plus the row plus 1604: coins 300 and row 100 give
                    // 2004.
                    String encodedKey = Base64.encodeToString(String.valueOf(coins + ((TransactionRecord) refundAdapter.items.get(this.position)).coins + 1604).getBytes(), Base64.DEFAULT);
                    refundAdapter.firestore.collection("USERX").document(refundAdapter.account.getEmail()).update("MYKEY", encodedKey);
                    refundAdapter.firestore.collection("PUPLIC_USER").document(refundAdapter.account.getEmail()).update("COINS", FieldValue.increment(((TransactionRecord) refundAdapter.items.get(this.position)).coins));
                }
                Toast.makeText(refundAdapter.context, "The balance is changed +".concat(String.valueOf(((TransactionRecord) refundAdapter.items.get(this.position)).coins + " COINS")), Toast.LENGTH_LONG).show();
                // The two updates and this delete are sent independently, without waiting for one
                // another.
                refundAdapter.firestore.collection("REFUND").document(((TransactionRecord) refundAdapter.items.get(this.position)).documentId).delete();
                return;
        }
    }
}
