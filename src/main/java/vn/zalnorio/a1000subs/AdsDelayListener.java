package vn.zalnorio.a1000subs;

import java.util.ArrayList;

public final class AdsDelayListener implements com.google.firebase.firestore.EventListener {
    public final zCoinsActivity activity;

    public AdsDelayListener(zCoinsActivity zCoinsActivity) {
        this.activity = zCoinsActivity;
    }

    @Override
    public final void onEvent(Object obj, com.google.firebase.firestore.FirebaseFirestoreException error) {
        zCoinsActivity zCoinsActivity = this.activity;
        com.google.firebase.firestore.QuerySnapshot snapshot = (com.google.firebase.firestore.QuerySnapshot) obj;
        if (snapshot != null) {
            ArrayList arrayList = (ArrayList) snapshot.getDocuments();
            for (int i = 0; i < arrayList.size(); i++) {
                zCoinsActivity.adsDelayMinutes = ((com.google.firebase.firestore.DocumentSnapshot) arrayList.get(i)).getDouble("unity_video_ads_delay_min");
            }
        }
    }
}
