package vn.zalnorio.a1000subs;

import java.util.ArrayList;

public final class AdsDelayListener implements com.google.firebase.firestore.h {
    public final zCoinsActivity activity;

    public AdsDelayListener(zCoinsActivity zCoinsActivity) {
        this.activity = zCoinsActivity;
    }

    @Override
    public final void a(Object obj, com.google.firebase.firestore.m error) {
        zCoinsActivity zCoinsActivity = this.activity;
        com.google.firebase.firestore.x snapshot = (com.google.firebase.firestore.x) obj;
        if (snapshot != null) {
            ArrayList arrayList = (ArrayList) snapshot.d();
            for (int i = 0; i < arrayList.size(); i++) {
                zCoinsActivity.adMinutes = ((com.google.firebase.firestore.g) arrayList.get(i)).f("unity_video_ads_delay_min");
            }
        }
    }
}
