/*
 * Routes a tap on a coins-screen button to one of several actions chosen by a fixed integer code:
 * querying an in-app product by ID through the activity, showing a rewarded ad once its cooldown
 * has lapsed, closing the screen, or opening an email compose intent for payment support. Each
 * instance is bound to one code at construction and reads the activity's fields only when tapped.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.unity3d.ads.UnityAds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.zCoinsActivity;

public final class CoinsClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; codes 0 to 7 each have their own case and every other value
     * falls through to the 20usd query.
     */
    public final int action;
    public final zCoinsActivity activity;
    public CoinsClickListener(zCoinsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
            activity.queryInAppProducts("50usd");
            break;
            case 1:
            activity.queryInAppProducts("100usd");
            break;
            case 2:
            activity.queryInAppProducts("500usd");
            break;
            case 3:
            // Only show a rewarded ad once the cooldown since the last click has passed
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(this.activity.lastUpdateDate);
            calendar.add(Calendar.MINUTE, (int) this.activity.adsDelayMinutes);
            // Worked example: lastUpdateDate 10:00 with adsDelayMinutes 5 gives 10:05, so a tap at
            // 10:06 compares below zero and shows the ad, while a tap at 10:04 shows the wait
            // toast. adsDelayMinutes is cast to int before it is added.
            if (calendar.getTime().compareTo(new Date()) < 0) {
                String now = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss").format(new Date());
                // Records the tap time on the signed-in user's document, keyed by email. The
                // update is not awaited, so the ad is shown whatever its outcome.
                this.activity.firestore2.collection("PUPLIC_USER").document(this.activity.signedInAccount.getEmail())
                        .update("datetime_unity_ads_video_click", now);
                new ProgressDialog(this.activity);
                CoinsAdListener showListener = new CoinsAdListener(this.activity);
                // CoinsAdListener receives this ad's show callbacks for the same activity.
                UnityAds.show(this.activity, this.activity.rewardedVideoPlacement, showListener);
            } else {
                Toast.makeText(this.activity,
                        this.activity.getString(R.string.ad_wait_prefix) + " " + String.valueOf(this.activity.adsDelayMinutes) + " " + this.activity.getString(R.string.ad_wait_minutes), Toast.LENGTH_SHORT)
                        .show();
            }
            break;
            case 4:
            this.activity.finish();
            break;
            case 5:
            // The message/rfc822 type lets mail apps answer the SEND intent, with recipient,
            // subject and body already filled in.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@app.example"});
            intent.putExtra("android.intent.extra.SUBJECT", "1000subs App - Payment support");
            intent.putExtra("android.intent.extra.TEXT", "Attach Google Billing Content to get help\n");
            intent.setType("message/rfc822");
            this.activity.startActivity(intent);
            break;
            case 6:
            activity.queryInAppProducts("1usd");
            break;
            case 7:
            activity.queryInAppProducts("5usd");
            break;
            // Covers code 8 and any other unlisted value.
            default:
            activity.queryInAppProducts("20usd");
            break;
        }
    }
}
