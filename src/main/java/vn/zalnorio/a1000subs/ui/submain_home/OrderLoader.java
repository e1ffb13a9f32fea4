/*
 * Finishes an order load in two Firestore steps. First it takes the user's subscription entries
 * and records their YouTube IDs. Then it queries active, non-view-only orders, oldest activation
 * first, up to 500. It copies into Main_Activity's itemList only the orders whose video is not
 * already recorded. State is shared through the fragment (ordersRef, processingDialog,
 * orderSnapshot) and the activity (itemList, dataLoaded). A successful load with orders ends by
 * calling showOrder(true).
 */
package vn.zalnorio.a1000subs.ui.submain_home;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

import vn.zalnorio.a1000subs.Main_Activity;

public final class OrderLoader implements OnCompleteListener<QuerySnapshot> {
    /**
     * The constructor always sets this to true, so each successful load goes on to display an
     * order.
     */
    public final boolean advanceOnLoad;
    public final SubMainHomeFragment fragment;
    /**
     * IDs are appended, duplicates included; the filter below only tests membership.
     */
    public final List existingIds;

    public OrderLoader(SubMainHomeFragment fragment, ArrayList<String> ids) {
        this.fragment = fragment;
        existingIds = ids;
        advanceOnLoad = true;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        Task<QuerySnapshot> subsTask = task;
        // A failed query has no result; the progress dialog goes and the next onStart loads again.
        if (subsTask != null && !subsTask.isSuccessful()) {
            fragment.processingDialog.dismiss();
        } else if (subsTask != null) {
            QuerySnapshot subsSnapshot = subsTask.getResult();

            // Each entry's video ID marks a video this user already has, and that video is skipped
            // in the order list.
            for (DocumentSnapshot doc : subsSnapshot.getDocuments()) {
                String youtubeId = doc.getString("YOUTUBE_ID");
                existingIds.add(youtubeId);
                fragment.debugLog("Size=" + existingIds.size() + ", ID " + youtubeId);
            }

            // Fetch active orders, skipping videos already in the list
            fragment.ordersRef
                    .whereEqualTo("ACTIVE", Integer.valueOf(1))
                    .whereEqualTo("ONLY_VIEW", Boolean.valueOf(false))
                    .orderBy("ORDER_ACTIVED_AT", com.google.firebase.firestore.Query.Direction.ASCENDING)
                    .orderBy("TIME", com.google.firebase.firestore.Query.Direction.ASCENDING)
                    .limit(500L)
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {

                @Override
                public void onComplete(Task<QuerySnapshot> task) {
                    // Same failure handling as the first query: only the progress dialog is
                    // dismissed.
                    if (task != null && !task.isSuccessful()) {
                        fragment.processingDialog.dismiss();
                    } else if (task != null) {
                        QuerySnapshot snapshot = task.getResult();
                        // Kept on the fragment as the raw, unfiltered result.
                        fragment.orderSnapshot = snapshot;

                        // Once the fragment is detached, getActivity() returns null, so the
                        // activity casts throw NullPointerException; the catch drops this load.
                        try {
                            // Rebuild the activity's order list
                            ((Main_Activity)fragment.getActivity()).itemList = new ArrayList<DocumentSnapshot>();

                            for (QueryDocumentSnapshot queryDoc : fragment.orderSnapshot) {
                                DocumentSnapshot doc = queryDoc;
                                String videoId = doc.getString("YOUTUBE_ID");
                                fragment.debugLog("ID =" + videoId);
                                // Example: recorded IDs {a, b} and orders a, c, b leave only c in
                                // itemList, kept in query order.
                                if (existingIds.contains(videoId)) {
                                    fragment.debugLog("Esixt  ID =" + videoId);
                                } else {
                                    fragment.debugLog("-----Add  ID =" + videoId);
                                    ((Main_Activity)fragment.getActivity()).itemList.add(doc);
                                }
                            }

                            fragment.debugLog("RELOAD DATA FROM FIREBSE, ROW DATA SIZE=" + fragment.orderSnapshot.size() + ", EU DATA SIZE=" + ((Main_Activity)fragment.getActivity()).itemList.size());
                            ((Main_Activity)fragment.getActivity()).dataLoaded = true;

                            // This tests the raw count, not the filtered list. If every order was
                            // filtered out, showOrder finds an empty list, shows the same message
                            // and clears dataLoaded.
                            if (fragment.orderSnapshot.size() == 0) {
                                Toast.makeText(fragment.getContext(), "No video at this time. Please go back later.", Toast.LENGTH_SHORT).show();
                                fragment.processingDialog.dismiss();
                                return;
                            }

                            // Both callers of loadOrders set orderIndex to -1, so this forward
                            // step lands on item 0.
                            if (advanceOnLoad) {
                                fragment.loadingView.setVisibility(View.VISIBLE);
                                fragment.showOrder(true);
                            }

                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
