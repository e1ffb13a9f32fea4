/*
 * On tap, builds a payment-history dialog for the row's user but shows it only after a Firestore
 * listener returns that user's records. The listener writes the adapter's shared paymentHistory
 * text, shows the dialog and then removes itself. It also stores savedPaymentHistory and
 * decodedKey, which the email button reads to address and fill a message to the same user.
 */
package vn.zalnorio.a1000subs;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;

import java.util.Iterator;

/**
 * Payment History
 */
public final class PaymentHistoryClickListener implements View.OnClickListener{
    public final int position;

    public final app.callbacks.OfferAdapter adapter;
    // The history query's listener; removed once its result is shown, so the dialog shows once a tap.
    public com.google.firebase.firestore.ListenerRegistration historyListener;
    public PaymentHistoryClickListener(app.callbacks.OfferAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
        builder.setTitle("Payment history");
        // Holds whatever an earlier query left; the snapshot handler replaces it before the dialog
        // appears.
        builder.setMessage(this.adapter.paymentHistory);
        builder.setNegativeButton("CLOSE", new CloseListener());

        builder.setPositiveButton("EMAIL to CUSTOMER", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // decodedKey is set to the row's email by the snapshot handler, so the mail goes
                // to the user whose history is shown.
                String[] to = {adapter.decodedKey};
                String[] cc = {""};
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                emailIntent.putExtra(Intent.EXTRA_CC, cc);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Warning - Bad payment history - Require action!");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear 1000subs's customer\nWe found bad payment history from your account,\nBad payment, bill listed :\n--------------------\n" +
                                adapter.savedPaymentHistory +
                                "\n" +
                                "--------------------\n" +
                                "The bills not yet  pay to us, my paypal : https://www.paypal.me/examplepayee");
                // If no app can take the chooser intent, the exception is caught and a short toast
                // appears instead.
                try {

                    adapter.context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(adapter.context,
                            "There is no email client installed.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Drops a registration left by an earlier tap that has not fired yet, so only the newest
        // query can open a dialog.
        if (historyListener != null) historyListener.remove();
        // Keeps this email's records with COINS above 2000. Firestore requires the range-filtered
        // field to come first in orderBy, so rows sort by coins ascending, then newest DATETIME
        // first among equal coins, with at most 200 rows.
        historyListener = adapter.historyRef
                .whereEqualTo("EMAIL", adapter.items.get(position).email)
                .whereGreaterThan("COINS", 2000)
                .orderBy("COINS", com.google.firebase.firestore.Query.Direction.ASCENDING)
                .orderBy("DATETIME", com.google.firebase.firestore.Query.Direction.DESCENDING)
                .limit(200L)
                .addSnapshotListener(new com.google.firebase.firestore.EventListener() {
                    @Override
                    public void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {
                        com.google.firebase.firestore.QuerySnapshot snapshot = (com.google.firebase.firestore.QuerySnapshot)value;
                        // Cleared before the null check, so an error callback with no snapshot
                        // leaves the history empty and shows no dialog.
                        adapter.paymentHistory = "";
                        if (snapshot == null) return;
                        adapter.decodedKey = adapter.items.get(position).email;
                        Iterator<com.google.firebase.firestore.DocumentSnapshot> iterator =  snapshot.getDocuments().iterator();
                        while (iterator.hasNext()) {
                            final com.google.firebase.firestore.DocumentSnapshot doc = iterator.next();
                            String datetime = doc.getString("DATETIME");
                            String source   = doc.getString("SOURCE");
                            // Unboxing is safe here because the COINS filter only matches records
                            // that hold a number; e.g. SOURCE card with COINS 2500 appends that
                            // record's DATETIME, then /card/2500 and a newline.
                            long coins      = doc.getLong("COINS");
                            adapter.paymentHistory += datetime + "/" + source + "/" + coins + "\n";
                        }

                        builder.setMessage(adapter.paymentHistory);
                        builder.show();
                        // Removal after the first result makes this a one-shot read; an empty
                        // result still shows the dialog with no text.
                        historyListener.remove();
                        adapter.savedPaymentHistory = adapter.paymentHistory;
                    }
                });
    }

}
