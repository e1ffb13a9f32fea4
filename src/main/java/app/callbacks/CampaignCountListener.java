package app.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QuerySnapshot;

import vn.zalnorio.a1000subs.CampaignActivity;

public final class CampaignCountListener implements OnCompleteListener {
    public final int type;
    public final CampaignActivity activity;

    public CampaignCountListener(CampaignActivity campaignActivity, int i) {
        this.type = i;
        this.activity = campaignActivity;
    }

    public final void onComplete(Task task) {
        int i = this.type;
        CampaignActivity campaignActivity = this.activity;
        // A failed query leaves the flag as it was.
        if (!task.isSuccessful()) {
            return;
        }
        switch (i) {
            case 0:
                if (((QuerySnapshot) task.getResult()).size() == 0) {
                    campaignActivity.getClass();
                    campaignActivity.orderActive = Boolean.FALSE;
                    return;
                }
                campaignActivity.getClass();
                campaignActivity.orderActive = Boolean.TRUE;
                return;
            default:
                if (((QuerySnapshot) task.getResult()).size() == 0) {
                    campaignActivity.getClass();
                    campaignActivity.viewOnly = Boolean.FALSE;
                    return;
                }
                campaignActivity.getClass();
                campaignActivity.viewOnly = Boolean.TRUE;
                return;
        }
    }
}
