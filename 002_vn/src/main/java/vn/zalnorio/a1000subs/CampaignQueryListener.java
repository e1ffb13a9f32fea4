package vn.zalnorio.a1000subs;

import android.widget.Toast;

import java.util.List;

public final class CampaignQueryListener implements com.google.android.gms.tasks.f {
    public final androidx.appcompat.app.g.a builder;
    public final zCampaignCreateActivity activity;

    public CampaignQueryListener(zCampaignCreateActivity aActi, androidx.appcompat.app.g.a aBuilder) {
        activity = aActi;
        builder = aBuilder;
    }

    @Override
    public void c(Object o) {

        com.google.firebase.firestore.x queryDocumentSnapshots = (com.google.firebase.firestore.x) o;
        List<com.google.firebase.firestore.g> docs = queryDocumentSnapshots.d();

        if (docs.size() > 0)
            Toast.makeText(activity, R.string.camp_active_problem, Toast.LENGTH_LONG).show();
        else
            activity.firestore.a("CAMPAIGN")
                    .l("EMAIL", activity.signInAccount.getEmail())
                    .l("ACTIVE", true).c().f(new CampaignLimitListener(this));
    }
}
