/*
 * Receives the query of the user's campaigns. If five or more come back, it refuses with a toast;
 * otherwise it adds an OK button wired to CampaignConfirmListener to the dialog prepared in
 * queryListener.builder and shows it as non-cancelable.
 */
package vn.zalnorio.a1000subs;

import android.app.Dialog;
import android.widget.Toast;

public final class CampaignLimitListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final CampaignQueryListener queryListener;

    public CampaignLimitListener(CampaignQueryListener listener) {
        queryListener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        Dialog dialog;
        com.google.firebase.firestore.QuerySnapshot snapshot;

        snapshot = (com.google.firebase.firestore.QuerySnapshot) result;

        // The check counts whatever the query returned: 4 documents still allow one more campaign,
        // and 5 block it.
        if (snapshot.size() >= 5)
            Toast.makeText(queryListener.activity,
                    "Campaign reached the limit (max 5 campaigns on processing), please comeback later", Toast.LENGTH_SHORT).show();
        else {
            queryListener.builder.setPositiveButton("OK", new CampaignConfirmListener(this));
            dialog = queryListener.builder.create();
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
