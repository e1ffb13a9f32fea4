/*
 * Records on a CampaignActivity whether a Firestore query found any documents. Type 0 sets
 * orderActive and any other type sets viewOnly: TRUE for one or more results, FALSE for none. Only
 * the size of the result matters, so three matches and one match both give TRUE.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QuerySnapshot;

import vn.zalnorio.a1000subs.CampaignActivity;

public final class CampaignCountListener implements OnCompleteListener {
    public final int type;
    public final CampaignActivity activity;

    public CampaignCountListener(CampaignActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * The flag holds the answer of the last successful query; results of several queries in flight
     * land in completion order.
     */
    public final void onComplete(Task task) {
        // A failed query leaves the flag as it was.
        if (!task.isSuccessful()) {
            return;
        }
        switch (this.type) {
            case 0:
                if (((QuerySnapshot) task.getResult()).size() == 0) {
                    activity.getClass();
                    activity.orderActive = Boolean.FALSE;
                    return;
                }
                activity.getClass();
                activity.orderActive = Boolean.TRUE;
                return;
            default:
                if (((QuerySnapshot) task.getResult()).size() == 0) {
                    activity.getClass();
                    activity.viewOnly = Boolean.FALSE;
                    return;
                }
                activity.getClass();
                activity.viewOnly = Boolean.TRUE;
                return;
        }
    }
}
