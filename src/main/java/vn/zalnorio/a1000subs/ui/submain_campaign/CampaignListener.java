package vn.zalnorio.a1000subs.ui.submain_campaign;

import android.view.View;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

/**
 * Rebuilds fragment.campaigns from each query result, then refreshes the list and the empty view.
 */
public final class CampaignListener implements EventListener {
    public final SubMainCampaignFragment fragment;

    public CampaignListener(SubMainCampaignFragment frag) {
        this.fragment = frag;
    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException error) {
        QuerySnapshot docs = (QuerySnapshot) value;
        // Each result replaces the list rather than appending to it. A failed query delivers no
        // result; the list, the adapter and the empty view are then left as they were.
        if (docs == null) return;
        fragment.campaigns.clear();
        if (docs != null) {
            ArrayList<DocumentSnapshot> list = (ArrayList<DocumentSnapshot>) docs.getDocuments();
            for (final DocumentSnapshot doc : list) {
                //set document info
                String youtube_url = "https://youtu.be/" + doc.getString("YOUTUBE_ID");
                long count = doc.getLong("ORDER_COUNT");
                long finish = doc.getLong("ORDER_FINISHED");
                String url_thump = doc.getString("YOUTUBE_THUMP_URL");
                String doc_id = doc.getId();
                String time = doc.getString("TIME");
                String title = doc.getString("TITLE");
                // VIEW_TIME_SET and ONLY_VIEW fall back to 0 and false when reading them throws
                // NullPointerException. The other fields have no such fallback.
                long view_time = 0;
                try {
                    view_time = doc.getLong("VIEW_TIME_SET");
                } catch (NullPointerException ex) {

                }
                boolean only_view = false;
                try {
                    only_view = doc.getBoolean("ONLY_VIEW");
                } catch (NullPointerException ex) {

                }


                // The youtu.be link goes into the youtube_id parameter, so CampaignItem.YOUTUBE_ID
                // holds a full link.
                CampaignItem item = new CampaignItem(count, finish, doc_id, youtube_url, url_thump, title, only_view, (int) view_time);
                fragment.campaigns.add(item);

            }
            if (fragment.campaigns.size() == 0) {
                fragment.emptyView2.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyView2.setVisibility(View.GONE);
            }
            fragment.adapter2.notifyDataSetChanged();
        }

    }
}
