package vn.zalnorio.a1000subs;

import java.text.DecimalFormat;

public final class UserCoinsListener implements com.google.firebase.firestore.EventListener {
    public final app.callbacks.OfferAdapter adapter;

    public UserCoinsListener(app.callbacks.OfferAdapter campaignAdapter) {
        this.adapter = campaignAdapter;
    }

    @Override
    public final void onEvent(Object obj, com.google.firebase.firestore.FirebaseFirestoreException error) {
        app.callbacks.OfferAdapter campaignAdapter = this.adapter;
        com.google.firebase.firestore.DocumentSnapshot document = (com.google.firebase.firestore.DocumentSnapshot) obj;
        if (error != null) {
            System.err.println("Listen failed: " + error);
        } else if (document == null || !document.exists()) {
            System.out.print("Current data: null");
        } else {
            System.out.println("Current data: " + document.getData());
            new DecimalFormat("#,###,###").format(document.getData().get("COINS"));
            campaignAdapter.pendingCount = (int) Double.parseDouble(document.getData().get("COINS").toString());
        }
    }
}
