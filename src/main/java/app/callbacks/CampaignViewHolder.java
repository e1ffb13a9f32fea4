/*
 * Holds one row of a HistoryAdapter list, looking up its labels, images, progress bar and button
 * once so that binding can reuse them. A click on the row opens zCampaignDetail for the matching
 * Campaign. The adapter's listener is taken to be the zCampaignActivity, and the row's adapter
 * position indexes that activity's campaignItems, so the adapter must present campaignItems in the
 * same order. The Campaign reaches the detail screen as a Serializable extra under the key "1".
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.zCampaignActivity;
import vn.zalnorio.a1000subs.zCampaignDetail;

public final class CampaignViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final TextView titleLabel;
    public final TextView subtitleLabel;
    public final TextView dateLabel;
    public final TextView statusLabel;
    public final TextView priceLabel;
    public final ImageView thumbnail;
    public final ImageView icon;
    public final ProgressBar progressBar;
    public final Button actionButton;

    public CampaignViewHolder(HistoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleLabel = view.findViewById(R.id.song_name);
        this.subtitleLabel = view.findViewById(R.id.song_info);
        this.dateLabel = view.findViewById(R.id.song_rating);
        this.statusLabel = view.findViewById(R.id.song_time);
        this.priceLabel = view.findViewById(R.id.coins);
        this.thumbnail = view.findViewById(R.id.song_image);
        this.icon = view.findViewById(R.id.song_action);
        this.progressBar = view.findViewById(R.id.song_progress);
        this.actionButton = view.findViewById(R.id.songhis);
        // The whole row view is the click target, not only actionButton.
        view.setOnClickListener(this);
    }

    public final void onClick(View view) {
        int position;
        ItemClickHandler itemClickHandler = this.adapter.listener;
        // Without a listener set on the adapter, clicks are ignored.
        if (itemClickHandler != null) {
            // -1 (NO_POSITION) while the holder is not in a list
            position = getAbsoluteAdapterPosition();
            // The cast requires the listener to be a zCampaignActivity; any other ItemClickHandler
            // throws ClassCastException.
            zCampaignActivity campaignActivity = (zCampaignActivity) itemClickHandler;
            // The position must fall within campaignItems; NO_POSITION makes get throw
            // IndexOutOfBoundsException.
            Campaign campaign = (Campaign) campaignActivity.campaignItems.get(position);
            Intent intent = new Intent(campaignActivity, zCampaignDetail.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("1", campaign);
            intent.putExtras(bundle);
            campaignActivity.startActivity(intent);
        }
    }
}
