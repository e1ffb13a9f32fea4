package vn.zalnorio.a1000subs;

import android.app.ProgressDialog;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.unity3d.ads.UnityAds;

import java.util.Random;

public final class CampaignListListener2 implements EventListener {

    public final zCampaignDetail activity;

    public CampaignListListener2(zCampaignDetail campaignD) {
        this.activity = campaignD;
    }

    @Override
    public final void onEvent(Object object, FirebaseFirestoreException firestoreException) {
        QuerySnapshot sv = (QuerySnapshot) object;

        if (sv == null) return;

        this.activity.historyItems.clear();

        for (DocumentSnapshot d : sv.getDocuments()) {

            String str = d.getString("MYICON");
            String str2 = d.getString("MYNAME");
            String str3 = d.getString("DATETIME");

            app.callbacks.CampaignComment item = new app.callbacks.CampaignComment(str, str2, str3);
            this.activity.historyItems.add(item);
        }

        this.activity.adapter.notifyDataSetChanged();
        this.activity.completedText.setText(String.valueOf(this.activity.historyItems
                .size()));

        this.activity.progressBar.setProgress(this.activity.historyItems.size());

        int rand = new Random().nextInt(5);

        if (rand == 2) {
            this.activity.progressDialog = new ProgressDialog(this.activity);
            this.activity.progressDialog.setTitle("loading...");
            UnityAds.show(this.activity, this.activity.adType, new AdShowListener(this));
        }
    }
}
