/*
 * Receives Firestore snapshot callbacks for a zCoinsActivity and copies values from them into the
 * activity's fields. The kind code decides what the result is. Kind 0 is a query over
 * configuration documents that supplies the video-ad delay. Kind 1 is a single key document whose
 * Base64 "MYKEY" value is turned back into a coin count. Any other kind is the user's document,
 * which drives the displayed balance and the last ad-click time. Only that last branch looks at
 * the error argument, and each callback overwrites the fields with the newest snapshot.
 */
package app.callbacks;

import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.zCoinsActivity;

public final class CoinsEventListener3 implements EventListener {

    /**
     * Decides how onEvent casts and reads its result, as laid out in the switch.
     */
    public final int kind;
    public final zCoinsActivity activity;

    public CoinsEventListener3(zCoinsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object result, FirebaseFirestoreException error) {


        switch (kind) {

            case 0:

                QuerySnapshot configSnapshot = (QuerySnapshot) result;
                if (configSnapshot != null) {
                    for (DocumentSnapshot doc : configSnapshot.getDocuments()) {
                        // Every document writes the same field, so when several documents are
                        // returned the last one wins.
                        double delayMinutes = doc.getDouble("unity_video_ads_delay_min");
                        activity.adsDelayMinutes = delayMinutes;
                    }
                }
                break;

            case 1:

                DocumentSnapshot keySnapshot = (DocumentSnapshot) result;

                if (keySnapshot != null) {
                    try {

                        // MYKEY holds the balance plus an offset, Base64-encoded
                        Object keyValue = keySnapshot.getData().get("MYKEY");
                        if (keyValue != null) {

                            String securCoin = keyValue.toString();

                            // Reverses the stored form: the Base64 text becomes a decimal string,
                            // which is parsed as a double, truncated to an int and reduced by
                            // 1604. For example, a decoded "1704" gives 100.
                            byte[] data = Base64.decode(securCoin, Base64.DEFAULT);
                            securCoin = new String(data, StandardCharsets.UTF_8);
                            activity.lastKnownCoins = (int) Double.parseDouble(securCoin) - 1604;

                        }
                        else {
                            // -999 is the sentinel for a missing or unreadable key. It is the same
                            // value DialogClickHandler compares against before it trusts a
                            // key-derived balance.
                            activity.lastKnownCoins = -999;
                        }

                    } catch (NullPointerException e) {
                        activity.lastKnownCoins = -999;
                        Log.e("NullPointerException",e.toString() );
                        break;
                    }
                }


                break;

            default:
                DocumentSnapshot snapshot = (DocumentSnapshot) result;
                // On a listen failure this branch logs the error and leaves every field unchanged.
                if (error != null) {
                    System.err.println("Listen failed: " + error);
                    return;
                }

                if (snapshot != null && snapshot.exists()) {
                    System.out.println("Current data: " + snapshot.getData());

                    // COINS is parsed as a double and truncated, then shown with digit grouping
                    // and the localized coins label. For example, 1234567.0 is shown as
                    // "1,234,567" followed by that label.
                    int parsedCoins = (int) Double.parseDouble(snapshot.getData().get("COINS")
                            .toString());
                    DecimalFormat formatter = new DecimalFormat("#,###,###");
                    activity.lastSyncedCoins = parsedCoins;
                    String coins = formatter.format(parsedCoins);

                    coins = new StringBuilder().append(coins).append(" ").append(activity.getString(R.string.txtCoins)).toString();
                    activity.balanceText.setText(coins);


                    try {

                        // Uses the same dotted pattern DialogClickHandler uses for its timestamps,
                        // but parsing here uses the device's default time zone.
                        DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");

                        Object panelClickTime = snapshot.getData().get("datetime_ads_panel_click");
                        Log.e("debugzzzz1", String.valueOf(activity.lastUpdateDate));
                        // Without a stored ad-click time, the date falls back to the current
                        // moment moved back one year. A malformed value throws ParseException,
                        // which is printed and leaves lastUpdateDate as it was.
                        if (snapshot.getData().get("datetime_unity_ads_video_click") != null) {
                            activity.lastUpdateDate = dateFormat.parse(snapshot.getData().get("datetime_unity_ads_video_click").toString());
                        } else {

                            activity.lastUpdateDate = new Date();
                            activity.lastUpdateDate.setYear(new Date().getYear() - 1);
                        }

                    } catch (ParseException pe) {
                        pe.printStackTrace();
                    }


                } else {
                    // When the user document is missing, a toast shows the signed-in email and the
                    // balance text is left untouched.
                    System.out.print("Current data: null");
                    Toast.makeText(activity, "Email " + activity.signedInAccount.getEmail() + "Current data: null", Toast.LENGTH_SHORT).show();
                }
        }
    }
}
