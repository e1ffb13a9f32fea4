package vn.zalnorio.a1000subs;

import android.util.Log;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CoinsDataListener implements com.google.firebase.firestore.h {
    public final zCoinsActivity activity;

    public CoinsDataListener(zCoinsActivity zCoinsActivity) {
        this.activity = zCoinsActivity;
    }

    @Override
    public final void a(Object obj, com.google.firebase.firestore.m error) {
        zCoinsActivity zCoinsActivity = this.activity;
        com.google.firebase.firestore.g document = (com.google.firebase.firestore.g) obj;
        if (error != null) {
            System.err.println("Listen failed: " + error);
        } else if (document == null || !document.a()) {
            System.out.print("Current data: null");
            Toast.makeText(zCoinsActivity, "Email " + zCoinsActivity.account.v + "Current data: null", 0).show();
        } else {
            System.out.println("Current data: " + document.e());
            NumberFormat numberFormat = new DecimalFormat("#,###,###");
            zCoinsActivity.savedCoins = (int) Double.parseDouble(document.e().get("COINS").toString());
            String format = numberFormat.format(zCoinsActivity.savedCoins);
            zCoinsActivity.coinsLabel.setText(format + " " + zCoinsActivity.getString(R.string.coins_txt));
            try {
                DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
                document.e().get("datetime_ads_panel_click");
                Log.e("debugzzzz1", String.valueOf(zCoinsActivity.lastAdTime));
                if (document.e().get("datetime_unity_ads_video_click") != null) {
                    zCoinsActivity.lastAdTime = dateFormat.parse(document.e().get("datetime_unity_ads_video_click").toString());
                    return;
                }
                zCoinsActivity.lastAdTime = new Date();
                zCoinsActivity.lastAdTime.setYear(new Date().getYear() - 1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
