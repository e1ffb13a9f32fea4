/*
 * Handles a click on a banner ad inside an offer row: it credits the adapter's randomBonus to the
 * signed-in user's PUPLIC_USER document, or flags the account, then records the click time and a
 * PAYMENT_HIS entry and collapses the row's ad. All state comes from the shared OfferAdapter
 * (firestore, account, coins, keyCoins, randomBonus, context) and from the row's OfferViewHolder.
 * Every Firestore write is a separate update with no completion listener, so the writes are
 * neither ordered nor atomic as a group.
 */
package vn.zalnorio.a1000subs;

import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public final class AdRewardCallback extends com.google.android.gms.ads.AdListener {
    public final app.callbacks.OfferAdapter adapter;
    public final app.callbacks.OfferViewHolder viewHolder;
    public AdRewardCallback(app.callbacks.OfferAdapter adapter, app.callbacks.OfferViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onAdClicked() {
        // the bonus is only credited while it stays within 500 of keyCoins, otherwise the account is flagged
        if ((adapter.keyCoins - adapter.randomBonus < 0 ? -(adapter.keyCoins - adapter.randomBonus) : adapter.keyCoins - adapter.randomBonus) <= 500) {
            // COINSX is overwritten with the locally known balance plus the bonus, whereas COINS
            // below is raised server-side by FieldValue.increment, so the two can differ when
            // coins is stale.
            adapter.firestore.collection("PUPLIC_USER").document(adapter.account.getEmail()).update("COINSX", adapter.coins + adapter.randomBonus);

            //Update value user coin by SUM reference and only allow when number normal
            adapter.firestore.collection("PUPLIC_USER").document(adapter.account.getEmail()).update("COINS", com.google.firebase.firestore.FieldValue.increment(adapter.randomBonus));

            // mykey is the Base64 text of coins + bonus + 1604. For coins 100 and bonus 5 it
            // encodes the string "1709".
            String mykey = Base64.encodeToString(String.valueOf(adapter.coins + adapter.randomBonus + 1604).getBytes(), Base64.DEFAULT);
            adapter.firestore.collection("PUPLIC_USER").document(adapter.account.getEmail()).update("mykey", mykey);


            Toast.makeText(adapter.context, "Congratulations, your balance added " + adapter.randomBonus + "$.Thank you.",
                    Toast.LENGTH_LONG).show();

        } else {
            adapter.firestore.collection("PUPLIC_USER").document(adapter.account.getEmail()).update("FLAG", true);
            Toast.makeText(adapter.context, "There is a problem with your account, contact to administrator to get help", Toast.LENGTH_LONG).show();
        }

        // The click time uses the device's default time zone and dots in the time part, unlike the
        // GMT DATETIME with colons written to the history below.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
        String clickTime = sdfDate.format(new Date());
        adapter.firestore.collection("PUPLIC_USER").document(adapter.account.getEmail()).update("datetime_ads_panel_click", clickTime);


        com.google.firebase.firestore.CollectionReference paymentHistoryCollection = adapter.firestore.collection("PAYMENT_HIS");
        Map<String, Object> historyContent;
        DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
        historyContent = new HashMap<>();
        // The history entry is written in both branches, so a flagged click still logs randomBonus
        // as COINS.
        historyContent.put("COINS", adapter.randomBonus);
        historyContent.put("DATETIME", dateFormat.format(new Date()));
        historyContent.put("EMAIL", adapter.account.getEmail());
        historyContent.put("SOURCE", "ADMOB PANEL");
        String codeName = Build.VERSION.RELEASE;
        historyContent.put("OS_INFO", "Android SDK: " + Build.VERSION.SDK_INT + " (" + codeName + ")");
        paymentHistoryCollection.document().set(historyContent);
        // After any click, in either branch, the row's ad and its container are collapsed and the
        // reward label shows +0$.
        viewHolder.adView.setVisibility(View.GONE);
        viewHolder.adContainer.setVisibility(View.GONE);
        viewHolder.rewardText.setText("+0$");
    }
}
