/*
 * Listens to a Firestore query and copies each result document's unity_video_ads_delay_min number
 * into the activity's adsDelayMinutes, so the activity holds the latest configured delay.
 */
package vn.zalnorio.a1000subs;

import java.util.ArrayList;

public final class AdsDelayListener implements com.google.firebase.firestore.EventListener {
    public final zCoinsActivity activity;

    public AdsDelayListener(zCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {
        com.google.firebase.firestore.QuerySnapshot snapshot = (com.google.firebase.firestore.QuerySnapshot) value;
        if (snapshot != null) {
            ArrayList documents = (ArrayList) snapshot.getDocuments();
            for (int i = 0; i < documents.size(); i++) {
                // Every document overwrites the same field, so with several documents the last one
                // wins, and an empty result leaves the previous value untouched.
                this.activity.adsDelayMinutes = ((com.google.firebase.firestore.DocumentSnapshot) documents.get(i)).getDouble("unity_video_ads_delay_min");
            }
        }
    }
}
