package vn.zalnorio.a1000subs;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

public final class CoinsKeyListener implements com.google.firebase.firestore.h {
    public final zCoinsActivity activity;

    public CoinsKeyListener(zCoinsActivity zCoinsActivity) {
        this.activity = zCoinsActivity;
    }

    @Override
    public final void a(Object obj, com.google.firebase.firestore.m error) {
        zCoinsActivity zCoinsActivity = this.activity;
        com.google.firebase.firestore.g document = (com.google.firebase.firestore.g) obj;
        if (document != null) {
            try {
                Object encodedKey = document.e().get("MYKEY");
                if (encodedKey != null) {
                    zCoinsActivity.pendingPurchase = new String(Base64.decode(encodedKey.toString(), 0), StandardCharsets.UTF_8);
                    zCoinsActivity.currentCoins = ((int) Double.parseDouble(zCoinsActivity.pendingPurchase)) - 1604;
                    return;
                }
                zCoinsActivity.currentCoins = -999;
            } catch (NullPointerException e) {
                zCoinsActivity.currentCoins = -999;
                Log.e("NullPointerException", e.toString());
            }
        }
    }
}
