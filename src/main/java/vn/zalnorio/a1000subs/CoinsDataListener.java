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

    public CoinsDataListener(zCoinsActivity zCoinsActivity) {
        this.activity = zCoinsActivity;
    }

    @Override
    public final void onEvent(Object obj, com.google.firebase.firestore.FirebaseFirestoreException error) {
        zCoinsActivity zCoinsActivity = this.activity;
        com.google.firebase.firestore.DocumentSnapshot document = (com.google.firebase.firestore.DocumentSnapshot) obj;
        if (error != null) {
            System.err.println("Listen failed: " + error);
        } else if (document == null || !document.exists()) {
            System.out.print("Current data: null");
            Toast.makeText(zCoinsActivity, "Email " + zCoinsActivity.signedInAccount.getEmail() + "Current data: null", 0).show();
        } else {
            System.out.println("Current data: " + document.getData());
            NumberFormat numberFormat = new DecimalFormat("#,###,###");
            zCoinsActivity.lastSyncedCoins = (int) Double.parseDouble(document.getData().get("COINS").toString());
            String format = numberFormat.format(zCoinsActivity.lastSyncedCoins);
            zCoinsActivity.balanceText.setText(format + " " + zCoinsActivity.getString(R.string.coins_txt));
            try {
                DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
                document.getData().get("datetime_ads_panel_click");
                Log.e("debugzzzz1", String.valueOf(zCoinsActivity.lastUpdateDate));
                if (document.getData().get("datetime_unity_ads_video_click") != null) {
                    zCoinsActivity.lastUpdateDate = dateFormat.parse(document.getData().get("datetime_unity_ads_video_click").toString());
                    return;
                }
                zCoinsActivity.lastUpdateDate = new Date();
                zCoinsActivity.lastUpdateDate.setYear(new Date().getYear() - 1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
