/*
 * Keeps an offer adapter's coins field in step with a watched user document's COINS value. Listen
 * errors and missing documents are only printed and leave the field unchanged.
 */
package vn.zalnorio.a1000subs;

import java.text.DecimalFormat;

public final class UserCoinsListener implements com.google.firebase.firestore.EventListener {
    public final app.callbacks.OfferAdapter adapter;

    public UserCoinsListener(app.callbacks.OfferAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {
        com.google.firebase.firestore.DocumentSnapshot document = (com.google.firebase.firestore.DocumentSnapshot) value;
        if (error != null) {
            System.err.println("Listen failed: " + error);
        } else if (document == null || !document.exists()) {
            System.out.print("Current data: null");
        } else {
            System.out.println("Current data: " + document.getData());
            new DecimalFormat("#,###,###").format(document.getData().get("COINS"));
            // The value passes through its text form and a double, so 750 and 750.0 both store
            // 750, and any fraction is truncated.
            this.adapter.coins = (int) Double.parseDouble(document.getData().get("COINS").toString());
        }
    }
}
