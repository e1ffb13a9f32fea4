/*
 * Given the history rows that point at an expired campaign, deletes each one from the activity's
 * campaignHistoryCollection, reaching the activity through the CampaignListListener that started
 * the query.
 */
package vn.zalnorio.a1000subs;

import java.util.Iterator;

public final class DeleteExpiredCampaignsListener implements com.google.android.gms.tasks.OnSuccessListener<com.google.firebase.firestore.QuerySnapshot> {
    public final CampaignListListener listener;
    public final com.google.firebase.firestore.QuerySnapshot campaignSnapshots;
    public DeleteExpiredCampaignsListener(CampaignListListener listener, com.google.firebase.firestore.QuerySnapshot campaignSnapshots) {
        this.listener = listener;
        this.campaignSnapshots = campaignSnapshots;
    }

    @Override
    public void onSuccess(com.google.firebase.firestore.QuerySnapshot result) {

        Iterator iterator = result.getDocuments().iterator();

        while (iterator.hasNext()) {
            com.google.firebase.firestore.DocumentSnapshot snapshot = (com.google.firebase.firestore.DocumentSnapshot) iterator.next();
            // Each row is deleted separately, with no batch and no completion listener.
            listener.activity.campaignHistoryCollection.document(snapshot.getId()).delete();
        }
    }
}
