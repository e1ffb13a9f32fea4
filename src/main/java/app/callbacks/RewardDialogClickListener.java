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
    public final int amount;
    public final zMainActivity activity;
    public final String promoterDate;

    public RewardDialogClickListener(zMainActivity mainActivity, int amount, String promoterDate) {
        this.activity = mainActivity;
        this.amount = amount;
        this.promoterDate = promoterDate;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        zMainActivity mainActivity = this.activity;
        int coins = mainActivity.coins;
        int keyCoins = mainActivity.keyCoins;
        int amount = this.amount;
        // When the shown coins exceed the stored key, the key value wins
        if (coins <= keyCoins || keyCoins == -999) {
            String keyText = String.valueOf(coins + amount + 1604).toString();
            mainActivity.firestore.collection("USERX").document(mainActivity.user.getEmail()).update("MYKEY", Base64.encodeToString(keyText.getBytes(), 0));
            mainActivity.firestore.collection("PUPLIC_USER").document(mainActivity.user.getEmail()).update("COINS", FieldValue.increment(amount));
        } else {
            mainActivity.coins = keyCoins;
            String keyText = String.valueOf(keyCoins + amount + 1604).toString();
            mainActivity.firestore.collection("USERX").document(mainActivity.user.getEmail()).update("MYKEY", Base64.encodeToString(keyText.getBytes(), 0));
            mainActivity.firestore.collection("PUPLIC_USER").document(mainActivity.user.getEmail()).update("COINS", Integer.valueOf(mainActivity.coins + amount));
        }
        mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + mainActivity.getPackageName())));
        mainActivity.firestore.collection("PUPLIC_USER").document(mainActivity.user.getEmail()).update("DATE_MONEY_PROMOTER", this.promoterDate);
        Toast.makeText(mainActivity, mainActivity.getString(R.string.done) + ", " + mainActivity.getString(R.string.promoter_msg) + ",  " + String.valueOf(amount) + "$\n" + mainActivity.getString(R.string.promoter_hold), 1).show();
    }
}
