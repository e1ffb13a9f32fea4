/*
 * When the rate dialog's button is pressed, credits amount coins to the signed-in user, opens the
 * app's store page, records promoDate in DATE_MONEY_PROMOTER and shows a toast. The credit updates
 * both the Base64 "MYKEY" in USERX and "COINS" in PUPLIC_USER. It reconciles the local balance
 * against serverCoins the same way campaign charging does.
 */
package vn.zalnorio.a1000subs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.Toast;

public final class RateAndRewardListener implements DialogInterface.OnClickListener {
    public final zMainActivity activity;
    public final int amount;
    public final String promoDate;

    public RateAndRewardListener(zMainActivity activity, int amount, String promoDate) {
        this.activity = activity;
        this.amount = amount;
        this.promoDate = promoDate;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        int keyValue;
        // A serverCoins of -999 means the server balance is unknown. For example, with
        // currentCoins 900, serverCoins 600 and amount 50, currentCoins becomes 600, MYKEY encodes
        // 600 + 50 + 1604 = 2254, and COINS is set to 650.
        if (activity.currentCoins > activity.serverCoins && activity.serverCoins != -999) {
            activity.currentCoins = activity.serverCoins;
            keyValue = activity.currentCoins + amount;
            keyValue += 1604;

            String encrypted = Base64.encodeToString(String.valueOf(keyValue).getBytes(), Base64.DEFAULT);
            activity.firestore.collection("USERX").document(activity.account.getEmail()).update("MYKEY", encrypted);

            activity.firestore.collection("PUPLIC_USER").document(activity.account.getEmail())
                    .update("COINS", activity.currentCoins + amount);
        } else {
            keyValue = activity.currentCoins + amount;
            keyValue += 1604;

            String encrypted = Base64.encodeToString(String.valueOf(keyValue).getBytes(), Base64.DEFAULT);
            activity.firestore.collection("USERX").document(activity.account.getEmail()).update("MYKEY", encrypted);

            // In this branch COINS grows by a server-side increment, while MYKEY is computed from
            // the local currentCoins: currentCoins 400 with amount 50 encodes 2054.
            activity.firestore.collection("PUPLIC_USER").document(activity.account.getEmail())
                    .update("COINS", com.google.firebase.firestore.FieldValue.increment(amount));
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        activity.startActivity(intent);

        // promoDate is written whichever branch ran above, after the store page has been opened.
        activity.firestore.collection("PUPLIC_USER").
                document(activity.account.getEmail()).update("DATE_MONEY_PROMOTER", promoDate);

        Toast.makeText(activity, activity.getString(R.string.rate_as_good) + ", " +
                activity.getString(R.string.rate_here) + ",  " + String.valueOf(amount) + "$\n" +
                activity.getString(R.string.rate_msg_less), Toast.LENGTH_LONG).show();
    }
}
