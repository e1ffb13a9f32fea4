package vn.zalnorio.a1000subs;

import java.util.Iterator;

public final class PriceListener implements com.google.firebase.firestore.h {
    public final zCampaignCreateActivity activity;
    public PriceListener(zCampaignCreateActivity a) {
        this.activity = a;
    }

    @Override
    public void a(Object value, com.google.firebase.firestore.m e) {
        com.google.firebase.firestore.x snapshots = (com.google.firebase.firestore.x) value;
        if (e != null) {
            System.err.println("Listen failed: " + e);
        } else {
            Iterator iterator = snapshots.d().iterator();

            while (iterator.hasNext()) {
                com.google.firebase.firestore.g snapshot = (com.google.firebase.firestore.g) iterator.next();
                this.activity.coinRate = snapshot.f("price_on_min");
                if (this.activity.coinRate != null) {
                    this.activity.bonusRate = this.activity.coinRate.intValue();
                }
            }
        }
    }
}
