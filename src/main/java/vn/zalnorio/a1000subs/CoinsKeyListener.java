/*
 * Reads the MYKEY field of a watched Firestore document and turns it into a coin count stored on
 * the activity as lastKnownCoins. The value -999 marks a missing key or missing document data.
 */
package vn.zalnorio.a1000subs;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

public final class CoinsKeyListener implements com.google.firebase.firestore.EventListener {
    public final zCoinsActivity activity;

    public CoinsKeyListener(zCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {
        com.google.firebase.firestore.DocumentSnapshot document = (com.google.firebase.firestore.DocumentSnapshot) value;
        if (document != null) {
            try {
                Object encodedKey = document.getData().get("MYKEY");
                if (encodedKey != null) {
                    // The field is Base64 text whose UTF-8 form is a number; for example, decoded
                    // text 2104 gives 2104 - 1604 = 500 coins.
                    this.activity.decodedKey = new String(Base64.decode(encodedKey.toString(), Base64.DEFAULT), StandardCharsets.UTF_8);
                    this.activity.lastKnownCoins = ((int) Double.parseDouble(this.activity.decodedKey)) - 1604;
                    return;
                }
                this.activity.lastKnownCoins = -999;
            } catch (NullPointerException e) {
                this.activity.lastKnownCoins = -999;
                Log.e("NullPointerException", e.toString());
            }
        }
    }
}
