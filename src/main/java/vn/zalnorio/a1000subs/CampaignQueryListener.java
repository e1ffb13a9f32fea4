/*
 * Second step of a campaign-creation check. Given an earlier query's result, it warns and stops
 * when any document matched. Otherwise it queries the signed-in user's CAMPAIGN documents with
 * ACTIVE true and hands that result to CampaignLimitListener.
 */
package vn.zalnorio.a1000subs;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

public final class CampaignQueryListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final AlertDialog.Builder builder;
    public final zCampaignCreateActivity activity;

    public CampaignQueryListener(zCampaignCreateActivity activity, AlertDialog.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public void onSuccess(Object result) {

        com.google.firebase.firestore.QuerySnapshot queryDocumentSnapshots = (com.google.firebase.firestore.QuerySnapshot) result;
        List<com.google.firebase.firestore.DocumentSnapshot> documents = queryDocumentSnapshots.getDocuments();

        // A single match is enough to block. Only an empty result lets the next query run.
        if (documents.size() > 0)
            Toast.makeText(activity, R.string.camp_active_problem, Toast.LENGTH_LONG).show();
        else
            activity.firestore.collection("CAMPAIGN")
                    .whereEqualTo("EMAIL", activity.signInAccount.getEmail())
                    .whereEqualTo("ACTIVE", true).get().addOnSuccessListener(new CampaignLimitListener(this));
    }
}
