/*
 * Runs when a campaign document read finishes. If the campaign's actual amount has reached its
 * goal, it marks the campaign inactive and stamps its end time and end day. In every case the
 * web-view activity then returns RESULT_OK with confirmation extras and closes.
 */
package vn.zalnorio.a1000subs;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class CampaignCompleteListener implements OnCompleteListener<DocumentSnapshot> {

    public final zWebViewActivity activity;

    public CampaignCompleteListener(zWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<DocumentSnapshot> task) {
        Long amountGoal;
        Long amountProgress;


        // getResult throws on a failed task, so a failure is mapped to null first. getLong also
        // gives null when the field is absent, and either null skips the closing step.
        amountGoal = !task.isSuccessful() ? null : task
                .getResult()
                .getLong("AMOUNT_SET");


        amountProgress = !task.isSuccessful() ? null : task
                .getResult()
                .getLong("AMOUNT_ACTUAL");

        // For example, a goal of 500 with 500 reached closes the campaign, while 499 leaves it
        // running.
        if (amountGoal != null && amountProgress != null && amountProgress >= amountGoal) {

            DocumentReference campaignRef = this.activity.firestore
                    .collection("CAMPAIGN")
                    .document(this.activity.campaign.documentId);

            campaignRef.update("ACTIVE", false);

            DateFormat dateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");

            // getTimeZone falls back to GMT for an unrecognised ID, so this spelling still yields
            // GMT.
            dateTimeFormat.setTimeZone(TimeZone.getTimeZone("gmt"));

            String dateEnd = dateTimeFormat.format(new Date());

            DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

            dateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));

            String dayEnd = dateFormat.format(new Date());

            this.activity.firestore.collection("CAMPAIGN").document(this.activity.campaign.documentId);

            campaignRef.update("END_AT", dateEnd);

            campaignRef.update("DATE_END_AT", dayEnd);

        }

        // Runs even when the read failed, so the caller always receives a confirmed result.
        Intent intent = new Intent();
        intent.putExtra("confirmed", true);
        intent.putExtra("webview_ok", "1");
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
