/*
 * Decodes the MYKEY field of a watched user document into the offer adapter's keyCoins, in the
 * same way the coins screen does, and stores -999 when the key or the document data is missing.
 */
package vn.zalnorio.a1000subs;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

public final class UserKeyListener implements com.google.firebase.firestore.EventListener {
    public final app.callbacks.OfferAdapter adapter;

    public UserKeyListener(app.callbacks.OfferAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {
        app.callbacks.OfferAdapter campaignAdapter = this.adapter;
        com.google.firebase.firestore.DocumentSnapshot document = (com.google.firebase.firestore.DocumentSnapshot) value;
        if (document != null) {
            try {
                Object encodedKey = document.getData().get("MYKEY");
                if (encodedKey != null) {
                    // The Base64 field is decoded as UTF-8 text and kept on the adapter as
                    // decodedKey before it is parsed.
                    campaignAdapter.decodedKey = new String(Base64.decode(encodedKey.toString(), Base64.DEFAULT), StandardCharsets.UTF_8);
                    // The parsed number is truncated and reduced by 1604, so decoded 1604 gives 0
                    // and decoded 2604 gives 1000.
                    campaignAdapter.keyCoins = ((int) Double.parseDouble(campaignAdapter.decodedKey)) - 1604;
                    return;
                }
                campaignAdapter.keyCoins = -999;
            } catch (NullPointerException e) {
                campaignAdapter.keyCoins = -999;
                Log.e("NullPointerException", e.toString());
            }
        }
    }
}
