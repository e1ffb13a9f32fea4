/*
 * Runs when a document query finishes. It appends the YOUTUBE_ID of every returned document to the
 * caller's list, logging the running size. It then starts a second query for active orders and
 * hands that result to a QueryCompleteListener built with this listener and code 7.
 */
package app.subscription;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import app.callbacks.QueryCompleteListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import vn.zalnorio.a1000subs.ui.submain_home.SubMainHomeFragment;

public final class SubscriptionQueryListener implements OnCompleteListener {
    public final SubMainHomeFragment fragment;
    /**
     * Holds the caller's list itself, so ids added here show up in the caller's list.
     */
    public final List results;
    public final boolean active;

    public SubscriptionQueryListener(SubMainHomeFragment fragment, ArrayList results) {
        this.fragment = fragment;
        this.results = results;
        this.active = true;
    }

    @Override
    public final void onComplete(Task task) {
        // A null or failed task does nothing, and the order query never starts.
        if (task != null && task.isSuccessful()) {
            // A failed first query never gets here, so its result is never read.
            Iterator it = ((QuerySnapshot) task.getResult()).getDocuments().iterator();
            while (true) {
                boolean hasNext = it.hasNext();
                if (!hasNext) {
                    break;
                }
                DocumentSnapshot document = (DocumentSnapshot) it.next();
                // getString returns null for a missing field, and that null is still added and
                // counted in the size.
                String youtubeId = document.getString("YOUTUBE_ID");
                this.results.add(youtubeId);
                String message = "Size=" + this.results.size() + ", ID " + document.getString("YOUTUBE_ID");
                SubMainHomeFragment.logDebug(message);
            }
            // Selects orders with ACTIVE equal to 1 and ONLY_VIEW false, oldest activation first
            // with TIME breaking ties, capped at 500 documents.
            Query activeOrders = this.fragment.orderCollection.whereEqualTo("ACTIVE", 1).whereEqualTo("ONLY_VIEW", false).orderBy("ORDER_ACTIVED_AT", Query.Direction.ASCENDING).orderBy("TIME", Query.Direction.ASCENDING);
            activeOrders.limit(500L).get().addOnCompleteListener(new QueryCompleteListener(this, 7));
        }
    }
}
