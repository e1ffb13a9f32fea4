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

    public CampaignViewHolder(HistoryAdapter campaignAdapter, View view) {
        super(view);
        this.adapter = campaignAdapter;
        this.titleLabel = (TextView) view.findViewById(R.id.song_name);
        this.subtitleLabel = (TextView) view.findViewById(R.id.song_info);
        this.dateLabel = (TextView) view.findViewById(R.id.song_rating);
        this.statusLabel = (TextView) view.findViewById(R.id.song_time);
        this.priceLabel = (TextView) view.findViewById(R.id.coins);
        this.thumbnail = (ImageView) view.findViewById(R.id.song_image);
        this.icon = (ImageView) view.findViewById(R.id.song_action);
        this.progressBar = (ProgressBar) view.findViewById(R.id.song_progress);
        this.actionButton = (Button) view.findViewById(R.id.songhis);
        view.setOnClickListener(this);
    }

    public final void onClick(View view) {
        int i;
        ItemClickHandler itemClickHandler = this.adapter.listener;
        if (itemClickHandler != null) {
            // -1 (NO_POSITION) while the holder is not in a list
            i = getAbsoluteAdapterPosition();
            zCampaignActivity zcampaignactivity = (zCampaignActivity) itemClickHandler;
            Campaign campaign = (Campaign) zcampaignactivity.campaignItems.get(i);
            Intent intent = new Intent(zcampaignactivity, zCampaignDetail.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("1", campaign);
            intent.putExtras(bundle);
            zcampaignactivity.startActivity(intent);
        }
    }
}
