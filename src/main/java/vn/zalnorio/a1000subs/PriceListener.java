/*
 * Copies price_on_min from the watched documents into zCampaignCreateActivity's coinRate and into
 * its truncated int form, priceRate; on error it only logs.
 */
package vn.zalnorio.a1000subs;

import java.util.Iterator;

public final class PriceListener implements com.google.firebase.firestore.EventListener {
    public final zCampaignCreateActivity activity;
    public PriceListener(zCampaignCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException e) {
        com.google.firebase.firestore.QuerySnapshot snapshots = (com.google.firebase.firestore.QuerySnapshot) value;
        if (e != null) {
            System.err.println("Listen failed: " + e);
        } else {
            Iterator iterator = snapshots.getDocuments().iterator();

            while (iterator.hasNext()) {
                com.google.firebase.firestore.DocumentSnapshot snapshot = (com.google.firebase.firestore.DocumentSnapshot) iterator.next();
                // Every document overwrites coinRate, so the last one wins. If that last document
                // lacks price_on_min, coinRate becomes null while priceRate keeps its old value:
                // 12.7 followed by a missing value leaves priceRate at 12.
                this.activity.coinRate = snapshot.getDouble("price_on_min");
                if (this.activity.coinRate != null) {
                    this.activity.priceRate = this.activity.coinRate.intValue();
                }
            }
        }
    }
}
