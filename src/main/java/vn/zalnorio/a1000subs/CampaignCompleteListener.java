package vn.zalnorio.a1000subs;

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

    public CampaignCompleteListener(zWebViewActivity campaignD) {
        this.activity = campaignD;
    }

    @Override
    public final void onComplete(Task<DocumentSnapshot> task) {
        Long amountGoal;
        Long amountProgress;


        amountGoal = !task.isSuccessful() ? null : task
                .getResult()
                .getLong("AMOUNT_SET");


        amountProgress = !task.isSuccessful() ? null : task
                .getResult()
                .getLong("AMOUNT_ACTUAL");

        if (amountGoal != null && amountProgress != null && amountProgress >= amountGoal) {

            DocumentReference p = this.activity.firestore
                    .collection("CAMPAIGN")
                    .document(this.activity.task.documentId);

            p.update("ACTIVE", false);

            DateFormat d = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");

            d.setTimeZone(TimeZone.getTimeZone("gmt"));

            String dateEnd = d.format(new Date());

            DateFormat dd = new SimpleDateFormat("yyyy.MM.dd");

            dd.setTimeZone(TimeZone.getTimeZone("gmt"));

            String dayEnd = dd.format(new Date());

            this.activity.firestore.collection("CAMPAIGN").document(this.activity.task.documentId);

            p.update("END_AT", dateEnd);

            p.update("DATE_END_AT", dayEnd);

        }

        Intent intent = new Intent();
        intent.putExtra("confirmed", true);
        intent.putExtra("webview_ok", "1");
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
