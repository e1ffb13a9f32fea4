package vn.zalnorio.a1000subs;

import android.net.ParseException;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public final class UserDataListener implements EventListener {
    public final zMainActivity activity;

    public UserDataListener(zMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onEvent(Object object, FirebaseFirestoreException firestoreException) {
        String string2;
        DecimalFormat format;
        DateFormat date;


        DocumentSnapshot p0 = (DocumentSnapshot) object;
        if (p0 == null || !p0.exists()) return;

        format = new DecimalFormat("#,###,###");

        Map<String, Object> map = p0.getData();

        string2 = map.get("COINS").toString();
        this.activity.coinsCount = (int) Double.parseDouble(string2);
        this.activity.coinsText = format.format(this.activity.coinsCount);
        this.activity.coinsView.setText((this.activity.coinsText + " " + this.activity.getString(R.string.coins)));

        date = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");

        try {
            if (map.get("datetime_ads_panel_click") != null) {
                string2 = map.get("datetime_ads_panel_click")
                        .toString();
                this.activity.adsPanelClickTime = date.parse(string2);
            } else {
                this.activity.adsPanelClickTime = new Date();
                this.activity.adsPanelClickTime.setYear(new Date().getYear() - 1);
            }
            if (map.get("datetime_ads_video_click") != null) {
                string2 = map.get("datetime_ads_video_click")
                        .toString();
                this.activity.adsVideoClickTime = date.parse(string2);
            } else {
                this.activity.adsVideoClickTime = new Date();
                this.activity.adsVideoClickTime.setYear(new Date().getYear() - 1);
            }
            if (map.get("SUB_DATETIME") != null) {
                string2 = map.get("SUB_DATETIME")
                        .toString();
                this.activity.subDateTime = date.parse(string2);
            } else {
                this.activity.subDateTime = new Date();
                this.activity.subDateTime.setYear(new Date().getYear() - 1);
            }
        } catch (ParseException e) {

        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
    }
}
