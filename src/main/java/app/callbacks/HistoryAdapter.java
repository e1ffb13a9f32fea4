package app.callbacks;

import android.content.Context;
import android.net.ParseException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.CollectionReference;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import com.squareup.picasso.Picasso;

/**
 * Binds campaign records to list rows. The item count is the list size, so items must be set
 * before the list is shown.
 */
public final class HistoryAdapter extends RecyclerView.Adapter {
    public List<Campaign> items;
    public LayoutInflater inflater;
    public Context context;
    public CollectionReference collectionRef;
    public ItemClickHandler listener;

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // The row is inflated with attach set to false, so the list adds it to the parent itself.
        View view = this.inflater.inflate(2131427509, viewGroup, false);
        return new CampaignViewHolder(this, view);
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CampaignViewHolder campaignViewHolder = (CampaignViewHolder) holder;

        String time1 = ""; // time covert to local timezone

        String time2 = ""; // time covert to local timezone

        // Stored times are UTC text in this pattern. They are parsed as UTC and reformatted in the
        // device zone, e.g. a stored 12.00.00 shows as 19.00.00 on a UTC+7 device.
        DateFormat utcFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
        utcFormat.setTimeZone(TimeZone.getTimeZone("gmt"));

        DateFormat currentFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
        currentFormat.setTimeZone(TimeZone.getDefault());

        try {
            Date gpsUtcTime = utcFormat.parse(this.items.get(position).endTime);
            time1 = currentFormat.format(gpsUtcTime);
            // Reparsing in the same zone gives back the same instant, so toLocaleString renders it
            // in the device locale's style.
            time1 = currentFormat.parse(time1).toLocaleString();

            // "-" marks a campaign with no end time and is shown as is.
            if (!this.items.get(position).startTime.equals("-")) {
                gpsUtcTime = utcFormat.parse(this.items.get(position).startTime);
                time2 = currentFormat.format(gpsUtcTime);
                time2 = currentFormat.parse(time2).toLocaleString();
            } else {
                time2 = "-";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }

        campaignViewHolder.titleLabel.setText(context.getResources().getString(2131886425)
                + " " + time1);
        campaignViewHolder.subtitleLabel.setText(context.getResources().getString(2131886195)
                + " " + time2);
        campaignViewHolder.dateLabel.setText(context.getResources().getString(2131886119)
                + " " + String.valueOf(this.items.get(position).amountSet));
        if (this.items.get(position).active == false) {
            campaignViewHolder.icon.setVisibility(View.VISIBLE);
            campaignViewHolder.statusLabel.setText(context.getResources().getString(2131886176)
                    + "  " + String.valueOf(this.items.get(position).amountActual));
        } else {
            campaignViewHolder.icon.setVisibility(View.INVISIBLE);
            campaignViewHolder.statusLabel.setText(context.getResources().getString(2131886231)
                    + " " + String.valueOf(this.items.get(position).amountActual));
        }

        Picasso.get().load(this.items.get(position).thumbnailUrl)
                .into(campaignViewHolder.thumbnail);

        // The bar's maximum is the target count and its progress the current count, both cast to
        // int.
        campaignViewHolder.progressBar.setMax((int) this.items.get(position).amountSet);
        campaignViewHolder.progressBar.setProgress((int) this.items.get(position).amountActual);

        // Only types 0 to 5 set this label.
        if (this.items.get(position).type == 0) {
            campaignViewHolder.priceLabel.setText(2131886212);
        } else if (this.items.get(position).type == 1) {
            campaignViewHolder.priceLabel.setText(2131886211);
        } else if (this.items.get(position).type == 2) {
            campaignViewHolder.priceLabel.setText(2131886215);
        } else if (this.items.get(position).type == 3) {
            campaignViewHolder.priceLabel.setText(2131886216);
        } else if (this.items.get(position).type == 4) {
            campaignViewHolder.priceLabel.setText(2131886210);
        } else if (this.items.get(position).type == 5) {
            campaignViewHolder.priceLabel.setText(2131886435);
        }

        // A new listener is made on each bind so it captures this row's position.
        campaignViewHolder.actionButton.setOnClickListener(new RefundClickListener(HistoryAdapter.this,position, 0));

    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }
}
