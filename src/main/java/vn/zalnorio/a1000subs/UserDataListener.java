/*
 * Copies the user's document into zMainActivity each time it changes. COINS becomes coinsCount and
 * a grouped label in coinsView. Three stored timestamps become Date fields, parsed in the device's
 * time zone. A missing timestamp is set to one year before now. Null snapshots and missing
 * documents are ignored.
 */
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

    public UserDataListener(zMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException error) {
        String fieldText;
        DecimalFormat format;
        DateFormat dateFormat;


        DocumentSnapshot snapshot = (DocumentSnapshot) value;
        if (snapshot == null || !snapshot.exists()) return;

        format = new DecimalFormat("#,###,###");

        Map<String, Object> map = snapshot.getData();

        // COINS must be present, or toString throws. The value is read as a double and truncated,
        // so 1234567.9 becomes 1234567 and is shown as "1,234,567" followed by the R.string.coins
        // text.
        fieldText = map.get("COINS").toString();
        this.activity.coinsCount = (int) Double.parseDouble(fieldText);
        this.activity.coinsText = format.format(this.activity.coinsCount);
        this.activity.coinsView.setText((this.activity.coinsText + " " + this.activity.getString(R.string.coins)));

        dateFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");

        // All three parses share one try, so a bad value in one field stops the block. The fields
        // after it keep their earlier values.
        try {
            if (map.get("datetime_ads_panel_click") != null) {
                fieldText = map.get("datetime_ads_panel_click")
                        .toString();
                this.activity.adsPanelClickTime = dateFormat.parse(fieldText);
            } else {
                this.activity.adsPanelClickTime = new Date();
                this.activity.adsPanelClickTime.setYear(new Date().getYear() - 1);
            }
            if (map.get("datetime_ads_video_click") != null) {
                fieldText = map.get("datetime_ads_video_click")
                        .toString();
                this.activity.adsVideoClickTime = dateFormat.parse(fieldText);
            } else {
                this.activity.adsVideoClickTime = new Date();
                this.activity.adsVideoClickTime.setYear(new Date().getYear() - 1);
            }
            if (map.get("SUB_DATETIME") != null) {
                fieldText = map.get("SUB_DATETIME")
                        .toString();
                this.activity.subDateTime = dateFormat.parse(fieldText);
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
