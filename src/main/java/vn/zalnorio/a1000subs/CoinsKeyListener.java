package vn.zalnorio.a1000subs;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

public final class CoinsKeyListener implements com.google.firebase.firestore.EventListener {
    public final zCoinsActivity activity;

    public CoinsKeyListener(zCoinsActivity zCoinsActivity) {
        this.activity = zCoinsActivity;
    }

    @Override
    public final void onEvent(Object obj, com.google.firebase.firestore.FirebaseFirestoreException error) {
        zCoinsActivity zCoinsActivity = this.activity;
        com.google.firebase.firestore.DocumentSnapshot document = (com.google.firebase.firestore.DocumentSnapshot) obj;
        if (document != null) {
            try {
                Object encodedKey = document.getData().get("MYKEY");
                if (encodedKey != null) {
                    zCoinsActivity.decodedKey = new String(Base64.decode(encodedKey.toString(), 0), StandardCharsets.UTF_8);
                    zCoinsActivity.lastKnownCoins = ((int) Double.parseDouble(zCoinsActivity.decodedKey)) - 1604;
                    return;
                }
                zCoinsActivity.lastKnownCoins = -999;
            } catch (NullPointerException e) {
                zCoinsActivity.lastKnownCoins = -999;
                Log.e("NullPointerException", e.toString());
            }
        }
    }
}
