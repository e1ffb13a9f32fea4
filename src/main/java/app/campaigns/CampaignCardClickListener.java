/*
 * Builds a CampaignDetail from the row's on-screen texts plus the item's id, image URL and
 * view-time flag. It puts that object into a Bundle as a Serializable extra and starts the next
 * screen from the adapter's source fragment.
 */
package app.campaigns;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.callbacks.CampaignListAdapter;
import vn.zalnorio.a1000subs.CampaignDetail;
import vn.zalnorio.a1000subs.Campaign_User_SubsActivity;

/** A tap on a campaign row opens Campaign_User_SubsActivity with the row's CampaignDetail under "1". */
public final class CampaignCardClickListener implements View.OnClickListener {
    public final CampaignListAdapter adapter;
    public final TextView titleView;
    public final TextView detailView;
    public final TextView amountView;
    public final CampaignProgressItem item;

    public CampaignCardClickListener(CampaignListAdapter adapter, TextView titleView, TextView detailView, TextView amountView, CampaignProgressItem item) {
        this.adapter = adapter;
        this.titleView = titleView;
        this.detailView = detailView;
        this.amountView = amountView;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // adapter.source must be a Fragment, or this cast throws on click.
        Fragment fragment = (Fragment) this.adapter.source;
        Intent intent = new Intent(fragment.getActivity(), Campaign_User_SubsActivity.class);
        // Title, detail and amount come from the TextViews rather than from item, so they carry
        // whatever the row shows now. Note the argument order: detailView's text is passed first
        // and titleView's second.
        CampaignDetail detail = new CampaignDetail(this.detailView.getText().toString(), this.titleView.getText().toString(), this.amountView.getText().toString(),
                this.item.id, this.item.imageUrl, this.item.viewTimeMode);
        Bundle bundle = new Bundle();
        // The receiving screen must read the extra under the same key "1". putSerializable
        // compiles here only because CampaignDetail is Serializable.
        bundle.putSerializable("1", detail);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
