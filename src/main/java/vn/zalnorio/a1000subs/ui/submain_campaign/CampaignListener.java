/*
 * Turns each Firestore query result into CampaignItem objects in the fragment's campaigns list,
 * then shows or hides the empty view and refreshes the adapter. The fragment must set campaigns,
 * noCampaignsView and campaignAdapter before registering this listener, since onEvent writes to
 * all three.
 */
package vn.zalnorio.a1000subs.ui.submain_campaign;

import android.view.View;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

public final class CampaignListener implements EventListener {
    public final SubMainCampaignFragment fragment;

    public CampaignListener(SubMainCampaignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException error) {
        // The raw EventListener type passes the result as Object, and the error argument is never
        // read.
        QuerySnapshot snapshot = (QuerySnapshot) value;
        // Each result replaces the list rather than appending to it. A failed query delivers no
        // result; the list, the adapter and the empty view are then left as they were.
        if (snapshot == null) return;
        fragment.campaigns.clear();
        if (snapshot != null) {
            ArrayList<DocumentSnapshot> list = (ArrayList<DocumentSnapshot>) snapshot.getDocuments();
            for (final DocumentSnapshot doc : list) {
                //set document info
                String youtubeUrl = "https://youtu.be/" + doc.getString("YOUTUBE_ID");
                // ORDER_COUNT and ORDER_FINISHED are required: a missing field makes getLong
                // return null, and unboxing it throws NullPointerException out of onEvent.
                long count = doc.getLong("ORDER_COUNT");
                long finish = doc.getLong("ORDER_FINISHED");
                String thumbnailUrl = doc.getString("YOUTUBE_THUMP_URL");
                String documentId = doc.getId();
                String time = doc.getString("TIME");
                String title = doc.getString("TITLE");
                // VIEW_TIME_SET is optional: when it is missing, unboxing the null throws, the
                // catch swallows it, and viewTime stays 0.
                long viewTime = 0;
                try {
                    viewTime = doc.getLong("VIEW_TIME_SET");
                } catch (NullPointerException ex) {

                }
                // ONLY_VIEW is optional in the same way, and is false when missing.
                boolean onlyView = false;
                try {
                    onlyView = doc.getBoolean("ONLY_VIEW");
                } catch (NullPointerException ex) {

                }


                // The youtu.be link goes into the youtubeId parameter, so CampaignItem.YOUTUBE_ID
                // holds a full link.
                CampaignItem item = new CampaignItem(count, finish, documentId, youtubeUrl, thumbnailUrl, title, onlyView, (int) viewTime);
                fragment.campaigns.add(item);

            }
            // This check runs after the loop, so it sees the whole new list. A result with zero
            // documents clears the list and shows noCampaignsView.
            if (fragment.campaigns.size() == 0) {
                fragment.noCampaignsView.setVisibility(View.VISIBLE);
            } else {
                fragment.noCampaignsView.setVisibility(View.GONE);
            }
            // This makes the ListView call getCount and getView again against the replaced list.
            fragment.campaignAdapter.notifyDataSetChanged();
        }

    }
}
