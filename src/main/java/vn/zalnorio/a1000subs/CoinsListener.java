/*
 * Keeps the web view activity's coin balance in step with a Firestore document. Each snapshot
 * event copies COINS into the activity's storedCoins and shows it formatted in coinsView; listen
 * errors are only printed, and a missing document shows a toast with the account email.
 */
package vn.zalnorio.a1000subs;

import android.widget.Toast;

import java.text.DecimalFormat;

public final class CoinsListener implements com.google.firebase.firestore.EventListener {
    public final zWebViewActivity activity;

    public CoinsListener(zWebViewActivity activity) {
        this.activity = activity;
    }

    @Override // com.google.firebase.firestore.EventListener
    public final void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {
        com.google.firebase.firestore.DocumentSnapshot document = (com.google.firebase.firestore.DocumentSnapshot) value;
        if (error != null) {
            System.err.println("Listen failed: " + error);
        } else if (document != null && document.exists()) {
            System.out.println("Current data: " + document.getData());
            // Groups digits in thousands using the default locale's separator, e.g. 1234567 shows
            // as 1,234,567.
            DecimalFormat decimalFormat = new DecimalFormat("#,###,###");
            // COINS is parsed through its string form, so both long and double stored values work;
            // the int cast drops fractions, e.g. 1234.9 becomes 1234.
            this.activity.storedCoins = (int) Double.parseDouble(document.getData().get("COINS").toString());
            String format = decimalFormat.format(this.activity.storedCoins);
            this.activity.coinsView.setText(format + " " + this.activity.getString(R.string.coins));
        } else {
            System.out.print("Current data: null");
            Toast.makeText(this.activity, "Email " + this.activity.account.getEmail() + "Current data: null", Toast.LENGTH_SHORT).show();
        }
    }
}
