/*
 * Fetches up to 1000 inactive campaigns, newest START_AT first, and hands the result to
 * TaskSuccessHandler with code 2.
 */
package app.callbacks;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.Query;

import vn.zalnorio.a1000subs.zActivityAdmin;

public final class ExpiredCampaignRunnable implements Runnable {
    public final zActivityAdmin admin;

    public ExpiredCampaignRunnable(zActivityAdmin admin) {
        this.admin = admin;
    }
    public void run() {
        // Ordering on START_AT drops documents that lack that field. Combined with the ACTIVE
        // equality filter, the query needs a matching Firestore composite index.
        Query inactiveQuery = admin.campaignCollection
                .whereEqualTo("ACTIVE",Boolean.FALSE)
                .orderBy("START_AT", Query.Direction.DESCENDING)
                .limit(1000);
        Task task = inactiveQuery.get();
        task.addOnSuccessListener(new TaskSuccessHandler(this,2));
    }
}
