package vn.zalnorio.a1000subs.ui.submain_campaign;

import android.view.View;

import androidx.appcompat.view.f;

import com.google.firebase.firestore.g;
import com.google.firebase.firestore.h;
import com.google.firebase.firestore.m;
import com.google.firebase.firestore.x;

import java.util.ArrayList;

/**
 * Rebuilds fragment.campaigns from each query result, then refreshes the list and the empty view.
 */
public final class CampaignListener implements h {
    public final SubMainCampaignFragment fragment;

    public CampaignListener(SubMainCampaignFragment frag) {
        this.fragment = frag;
    }

    @Override
    public final void a(Object value, m error) {
        x docs = (x) value;
        // Each result replaces the list rather than appending to it. On a null result the list
        // stays cleared, but the adapter and empty view are left as they were.
        fragment.campaigns.clear();
        if (docs != null) {
            ArrayList<g> list = (ArrayList<g>) docs.d();
            for (final g doc : list) {
                //set document info
                String youtube_url = f.f("https://youtu.be/", doc.i("YOUTUBE_ID"));
                long count = doc.h("ORDER_COUNT");
                long finish = doc.h("ORDER_FINISHED");
                String url_thump = doc.i("YOUTUBE_THUMP_URL");
                String doc_id = doc.g();
                String time = doc.i("TIME");
                String title = doc.i("TITLE");
                // VIEW_TIME_SET and ONLY_VIEW fall back to 0 and false when reading them throws
                // NullPointerException. The other fields have no such fallback.
                long view_time = 0;
                try {
                    view_time = doc.h("VIEW_TIME_SET");
                } catch (NullPointerException ex) {

                }
                boolean only_view = false;
                try {
                    only_view = doc.c("ONLY_VIEW");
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
