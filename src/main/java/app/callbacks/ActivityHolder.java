/*
 * Dispatches a Firestore success result on kind. Kind 2 ignores the result and deletes, from the
 * history collection of the zCampaignActivity reached through an ActivityHost, one document for
 * each entry of the QuerySnapshot kept in dialogBuilder. Kind 3 passes the result to a new
 * TaskSuccessHandler in mode 3. Any other kind does nothing.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import vn.zalnorio.a1000subs.zCampaignActivity;

/**
 * Success listener that keeps the activity (or listener) it was made for and one more value.
 * Kind 2 clears the history of the expired campaigns in the snapshot it holds; kind 3 goes on
 * with the campaign-create limit check (TaskSuccessHandler mode 3, which reads activity and
 * dialogBuilder from here).
 */
public final class ActivityHolder implements OnSuccessListener {
    public final int kind;
    public final Object activity;
    public final Object dialogBuilder;

    public ActivityHolder(int kind, Object activity, Object dialogBuilder) {
        this.kind = kind;
        this.activity = activity;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 2: {
                // Kind 2 requires activity to be an ActivityHost whose target is a
                // zCampaignActivity, and dialogBuilder to be a QuerySnapshot; otherwise these
                // casts throw ClassCastException.
                zCampaignActivity campaignActivity = (zCampaignActivity) ((ActivityHost) this.activity).target;
                for (DocumentSnapshot snapshot : ((QuerySnapshot) this.dialogBuilder).getDocuments()) {
                    // Each delete is started without waiting for it. History documents are matched
                    // by the snapshot document's id.
                    campaignActivity.historyCollection.document(snapshot.getId()).delete();
                }
                return;
            }
            case 3:
                new TaskSuccessHandler(this, 3).onSuccess(result);
                return;
            default:
                return;
        }
    }
}
