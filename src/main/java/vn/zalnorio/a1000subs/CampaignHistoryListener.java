/*
 * Rebuilds zCampaignDetail's history list from each query snapshot, then refreshes its adapter,
 * completed count and progress bar. On a random one-in-five roll it also shows a Unity ad. The
 * listener writes straight into the activity's public fields, so historyItems, adapter,
 * completedText and progressBar must exist before the query is attached.
 */
package vn.zalnorio.a1000subs;

import android.app.ProgressDialog;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.unity3d.ads.UnityAds;

import java.util.Random;

public final class CampaignHistoryListener implements EventListener {

    public final zCampaignDetail activity;

    public CampaignHistoryListener(zCampaignDetail activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException error) {
        QuerySnapshot snapshot = (QuerySnapshot) value;

        // Firestore passes a null snapshot together with an error, and in that case the list and
        // views keep their last state.
        if (snapshot == null) return;

        // Clearing first makes each snapshot replace the whole list, so an unchanged document is
        // never counted twice across updates.
        this.activity.historyItems.clear();

        for (DocumentSnapshot document : snapshot.getDocuments()) {

            String icon = document.getString("MYICON");
            String name = document.getString("MYNAME");
            String dateTime = document.getString("DATETIME");

            app.callbacks.CampaignComment item = new app.callbacks.CampaignComment(icon, name, dateTime);
            this.activity.historyItems.add(item);
        }

        this.activity.adapter.notifyDataSetChanged();
        this.activity.completedText.setText(String.valueOf(this.activity.historyItems
                .size()));

        this.activity.progressBar.setProgress(this.activity.historyItems.size());

        // nextInt(5) yields 0 to 4, so only a roll of 2, about one snapshot in five, opens the ad.
        int roll = new Random().nextInt(5);

        if (roll == 2) {
            this.activity.progressDialog = new ProgressDialog(this.activity);
            this.activity.progressDialog.setTitle("loading...");
            UnityAds.show(this.activity, this.activity.adType, new AdShowListener(this));
        }
    }
}
