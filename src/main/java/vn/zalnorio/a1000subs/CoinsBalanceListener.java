/*
 * Listens to the user's document for zCampaignCreateActivity and mirrors its COINS value into
 * maxCoins and the info text, showing a toast when the document is missing.
 */
package vn.zalnorio.a1000subs;

import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class CoinsBalanceListener implements com.google.firebase.firestore.EventListener {
    public final zCampaignCreateActivity activity;
    public CoinsBalanceListener(zCampaignCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {

            com.google.firebase.firestore.DocumentSnapshot snapshot = (com.google.firebase.firestore.DocumentSnapshot) value;
            // The error is checked after the cast; on error nothing in the activity changes.
            if (error != null) {
                System.err.println("Listen failed: " + error);
                return;
            }

            String source;
            if (snapshot != null && snapshot.exists()) {
                source = "Current data: " + snapshot.getData();
                System.out.println(source);
                // The pattern groups digits by thousands, so 1234567 shows as 1,234,567.
                NumberFormat numberFormat = new DecimalFormat("#,###,###");
                String result = numberFormat.format(snapshot.getData().get("COINS"));
                // Parsing through toString accepts a stored Long or Double, and 1500.9 truncates
                // to 1500.
                this.activity.maxCoins = (int)Double.parseDouble(snapshot.getData().get("COINS").toString());
                this.activity.infoText.setText(result + "" + this.activity.getString(R.string.coins_info2));
            } else {
                System.out.print("Current data: null");
                Toast.makeText(this.activity, "Email " + this.activity.signInAccount.getEmail() + "Current data: null", Toast.LENGTH_SHORT).show();
            }
    }
}
