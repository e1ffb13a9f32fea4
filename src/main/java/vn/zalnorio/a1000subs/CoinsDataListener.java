/*
 * Mirrors one user's Firestore document onto the coins screen. On each snapshot it shows the COINS
 * balance with thousands grouping and records when a video ad was last clicked. Listen errors are
 * only printed, and a missing document shows a toast with the signed-in account's email. The
 * activity's lastSyncedCoins, balanceText and lastUpdateDate are written here for the rest of the
 * activity to read.
 */
package vn.zalnorio.a1000subs;

import android.util.Log;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CoinsDataListener implements com.google.firebase.firestore.EventListener {
    public final zCoinsActivity activity;

    public CoinsDataListener(zCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {
        com.google.firebase.firestore.DocumentSnapshot document = (com.google.firebase.firestore.DocumentSnapshot) value;
        if (error != null) {
            System.err.println("Listen failed: " + error);
        } else if (document == null || !document.exists()) {
            System.out.print("Current data: null");
            Toast.makeText(this.activity, "Email " + this.activity.signedInAccount.getEmail() + "Current data: null", Toast.LENGTH_SHORT).show();
        } else {
            System.out.println("Current data: " + document.getData());
            NumberFormat numberFormat = new DecimalFormat("#,###,###");
            // COINS may arrive as a long or a double, so it goes through its text form and is
            // truncated; for example, 1234.9 becomes 1234.
            this.activity.lastSyncedCoins = (int) Double.parseDouble(document.getData().get("COINS").toString());
            // The pattern groups digits by thousands, so 1234567 shows as 1,234,567.
            String format = numberFormat.format(this.activity.lastSyncedCoins);
            this.activity.balanceText.setText(format + " " + this.activity.getString(R.string.coins_txt));
            try {
                DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
                document.getData().get("datetime_ads_panel_click");
                Log.e("debugzzzz1", String.valueOf(this.activity.lastUpdateDate));
                // A stored click time in the yyyy.MM.dd HH.mm.ss form becomes lastUpdateDate and
                // ends the handler.
                if (document.getData().get("datetime_unity_ads_video_click") != null) {
                    this.activity.lastUpdateDate = dateFormat.parse(document.getData().get("datetime_unity_ads_video_click").toString());
                    return;
                }
                this.activity.lastUpdateDate = new Date();
                this.activity.lastUpdateDate.setYear(new Date().getYear() - 1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
