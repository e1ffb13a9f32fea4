package vn.zalnorio.a1000subs;

import java.util.Iterator;

public final class DeleteExpiredCampaignsListener implements com.google.android.gms.tasks.f<com.google.firebase.firestore.x> {
    public final CampaignListListener holder;
    public final com.google.firebase.firestore.x campaignSnapshots;
    public DeleteExpiredCampaignsListener(CampaignListListener listener, com.google.firebase.firestore.x campaignSnapshots) {
        holder = listener;
        this.campaignSnapshots = campaignSnapshots;
    }

    @Override
    public void c(com.google.firebase.firestore.x result) {

        Iterator iterator = campaignSnapshots.d().iterator();

        while (iterator.hasNext()) {
            com.google.firebase.firestore.g snapshot = (com.google.firebase.firestore.g) iterator.next();
            holder.activity.campaignHistoryCollection.n(snapshot.g()).c();
        }
    }
}
