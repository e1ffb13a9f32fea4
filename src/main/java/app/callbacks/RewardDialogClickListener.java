/*
 * Handles the confirm button of the promoter reward dialog. It credits amount to both the Base64
 * MYKEY field in USERX and COINS in PUPLIC_USER, then opens this app's store page, stores the
 * promoter date and shows a toast. It relies on activity.coins and activity.keyCoins having been
 * filled by the mode 2 and mode 1 snapshot listeners.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.Toast;

import com.google.firebase.firestore.FieldValue;

import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.zMainActivity;

public final class RewardDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The number of coins granted, which is added to whichever balance is chosen as the base.
     */
    public final int amount;
    public final zMainActivity activity;
    /**
     * A day string written to DATE_MONEY_PROMOTER, which ties this reward to that day.
     */
    public final String promoterDate;

    public RewardDialogClickListener(zMainActivity mainActivity, int amount, String promoterDate) {
        this.activity = mainActivity;
        this.amount = amount;
        this.promoterDate = promoterDate;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int coins = activity.coins;
        int keyCoins = activity.keyCoins;
        // When the shown coins exceed the stored key, the key value wins
        if (coins <= keyCoins || keyCoins == -999) {
            // Example: coins 100, keyCoins 100, amount 5 gives key text "1709", while COINS is
            // incremented by 5 on the server. A keyCoins of -999 takes this branch no matter what
            // coins holds.
            String keyText = String.valueOf(coins + amount + 1604).toString();
            activity.firestore.collection("USERX").document(activity.user.getEmail()).update("MYKEY", Base64.encodeToString(keyText.getBytes(), Base64.DEFAULT));
            activity.firestore.collection("PUPLIC_USER").document(activity.user.getEmail()).update("COINS", FieldValue.increment(amount));
        } else {
            // Example: coins 150, keyCoins 100, amount 5 sets coins to 100 and the key to "1709".
            // COINS is then overwritten with 105 rather than incremented.
            activity.coins = keyCoins;
            String keyText = String.valueOf(keyCoins + amount + 1604).toString();
            activity.firestore.collection("USERX").document(activity.user.getEmail()).update("MYKEY", Base64.encodeToString(keyText.getBytes(), Base64.DEFAULT));
            activity.firestore.collection("PUPLIC_USER").document(activity.user.getEmail()).update("COINS", Integer.valueOf(activity.coins + amount));
        }
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName())));
        // None of these Firestore writes is awaited, so the toast appears whether or not they
        // succeed.
        activity.firestore.collection("PUPLIC_USER").document(activity.user.getEmail()).update("DATE_MONEY_PROMOTER", this.promoterDate);
        Toast.makeText(activity, activity.getString(R.string.done) + ", " + activity.getString(R.string.promoter_msg) + ",  " + String.valueOf(amount) + "$\n" + activity.getString(R.string.promoter_hold), Toast.LENGTH_LONG).show();
    }
}
