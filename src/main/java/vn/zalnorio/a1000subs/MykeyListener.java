/*
 * Keeps zCampaignCreateActivity's serverMaxCoins in step with the MYKEY field of a watched
 * document. It stores the decoded text in decodedKey and falls back to -999 when no key can be
 * read.
 */
package vn.zalnorio.a1000subs;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

public final class MykeyListener implements com.google.firebase.firestore.EventListener {
    public final zCampaignCreateActivity activity;
    public MykeyListener(zCampaignCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException e) {
        com.google.firebase.firestore.DocumentSnapshot snapshot = (com.google.firebase.firestore.DocumentSnapshot) value;
        if (snapshot != null) {
            try {
                Object mykey = snapshot.getData().get("MYKEY");
                if (mykey != null) {
                    // MYKEY holds a Base64 encoded number offset by 1604
                    byte[] base64Decode = Base64.decode(mykey.toString(), Base64.DEFAULT);
                    this.activity.decodedKey = new String(base64Decode, StandardCharsets.UTF_8);
                    // The text is parsed as a double before the int cast, so text such as "1704.0"
                    // is accepted and yields 100.
                    this.activity.serverMaxCoins = (int)Double.parseDouble(this.activity.decodedKey) - 1604;
                } else {
                    this.activity.serverMaxCoins = -999;
                }
            } catch (java.lang.NullPointerException ex) {
                this.activity.serverMaxCoins = -999;
                Log.e("NullPointerException", ex.toString());
            }

        }

    }
}
