package vn.zalnorio.a1000subs;

import android.app.Dialog;
import android.widget.Toast;

public final class CampaignLimitListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final CampaignQueryListener outer;

    public CampaignLimitListener(CampaignQueryListener cqListener) {
        outer = cqListener;
    }

    @Override
    public void onSuccess(Object o) {
        Dialog dialog;
        com.google.firebase.firestore.QuerySnapshot snap;

        snap = (com.google.firebase.firestore.QuerySnapshot) o;

        if (snap.size() >= 5)
            Toast.makeText(outer.activity,
                    "Campaign reached the limit (max 5 campaigns on processing), please comeback later", Toast.LENGTH_SHORT).show();
        else {
            outer.builder.setPositiveButton("OK", new CampaignConfirmListener(this));
            dialog = outer.builder.create();
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
