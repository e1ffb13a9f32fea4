/*
 * Shows a payment-history dialog for one customer row and keeps a Firestore snapshot listener on
 * that customer's history. onClick builds the dialog and registers the query, handing the builder
 * to the snapshot listener instead of showing it itself. onDismiss removes the registration, so it
 * relies on onClick having set historyListener first.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.View;

import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;

import androidx.appcompat.app.AlertDialog;

public final class HistoryClickListener implements View.OnClickListener, DialogInterface.OnDismissListener
{

    public final OfferAdapter adapter;

    public final int position;

    public ListenerRegistration historyListener;

    public HistoryClickListener(OfferAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public final void onClick(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);

        builder.setTitle("Payment history");
        builder.setMessage(adapter.paymentHistory);

        DialogButtonListener listener = new DialogButtonListener(14);

        DialogClickHandler clickListener = new DialogClickHandler(this, 7);

        builder.setNegativeButton("CLOSE", listener);
        builder.setPositiveButton("EMAIL to CUSTOMER", clickListener);
        builder.setOnDismissListener(this);

        // The query keeps documents for this email with COINS above 2000 and returns at most 200
        // of them. Firestore requires the first orderBy to be on the inequality field, so COINS
        // must stay ahead of DATETIME.
        this.historyListener = adapter.historyRef
                .whereEqualTo("EMAIL", adapter.items.get(position).email)
                .whereGreaterThan("COINS", 2000)
                .orderBy("COINS")
                .orderBy("DATETIME",
                        Query.Direction.DESCENDING
                )
                .limit(200L)
                .addSnapshotListener( new CoinsEventListener(1, this, builder) );


    }

    // The history is listened to only while its dialog is open.
    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.historyListener.remove();
    }
}
