/*
 * Fills a RecyclerView with campaign records, one row per Campaign in items, each inflated from a
 * fixed item layout into a CampaignViewHolder. Binding converts the stored timestamps from GMT to
 * the device's zone and fills the row with target and actual amounts, a status that depends on the
 * active flag, a label for the type code and a thumbnail loaded through Picasso. It also attaches
 * a refund click listener tied to the row's position. The public items, inflater and context
 * fields are read directly, so they must be set before the adapter is used.
 */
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

import vn.zalnorio.a1000subs.R;

public final class HistoryAdapter extends RecyclerView.Adapter {
    public List<Campaign> items;
    public LayoutInflater inflater;
    public Context context;
    public CollectionReference collectionRef;
    public ItemClickHandler listener;

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets RecyclerView add the view itself while the parent's
        // layout params still apply.
        View view = this.inflater.inflate(R.layout.view_campaign_item2, parent, false);
        return new CampaignViewHolder(this, view);
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CampaignViewHolder campaignViewHolder = (CampaignViewHolder) holder;

        String startDateText = ""; // time covert to local timezone

        String endDateText = ""; // time covert to local timezone

        // Parsing with the GMT format and formatting with the default zone shifts the wall-clock
        // time, for example 12.00.00 GMT becomes 19.00.00 on a device at UTC+7.
        DateFormat utcFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
        utcFormat.setTimeZone(TimeZone.getTimeZone("gmt"));

        DateFormat currentFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
        currentFormat.setTimeZone(TimeZone.getDefault());

        // On a parse failure the stack trace is printed and any text not yet set stays empty, so
        // the row still binds, just with blank dates.
        try {
            Date utcTime = utcFormat.parse(this.items.get(position).endTime);
            startDateText = currentFormat.format(utcTime);
            // Parsing the shifted text back and calling toLocaleString renders that instant in the
            // device's locale-dependent date style.
            startDateText = currentFormat.parse(startDateText).toLocaleString();

            // A value of "-" is shown as-is instead of being parsed.
            if (!this.items.get(position).startTime.equals("-")) {
                utcTime = utcFormat.parse(this.items.get(position).startTime);
                endDateText = currentFormat.format(utcTime);
                endDateText = currentFormat.parse(endDateText).toLocaleString();
            } else {
                endDateText = "-";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }

        campaignViewHolder.titleLabel.setText(context.getResources().getString(R.string.start_date)
                + " " + startDateText);
        campaignViewHolder.subtitleLabel.setText(context.getResources().getString(R.string.end_date)
                + " " + endDateText);
        campaignViewHolder.dateLabel.setText(context.getResources().getString(R.string.target)
                + " " + String.valueOf(this.items.get(position).amountSet));
        // When active is false the icon is visible and the progress label is used. Otherwise the
        // icon is hidden but keeps its space (INVISIBLE), and the completed label is used.
        if (this.items.get(position).active == false) {
            campaignViewHolder.icon.setVisibility(View.VISIBLE);
            campaignViewHolder.statusLabel.setText(context.getResources().getString(R.string.progress)
                    + "  " + String.valueOf(this.items.get(position).amountActual));
        } else {
            campaignViewHolder.icon.setVisibility(View.INVISIBLE);
            campaignViewHolder.statusLabel.setText(context.getResources().getString(R.string.completed)
                    + " " + String.valueOf(this.items.get(position).amountActual));
        }

        Picasso.get().load(this.items.get(position).thumbnailUrl)
                .into(campaignViewHolder.thumbnail);

        // Amounts are cast to int for the bar. For example, amountSet 1000 and amountActual 250
        // fill a quarter of it.
        campaignViewHolder.progressBar.setMax((int) this.items.get(position).amountSet);
        campaignViewHolder.progressBar.setProgress((int) this.items.get(position).amountActual);

        // Type codes 0 to 5 each map to a label. Any other code sets no text here, so the holder
        // keeps its previous text.
        if (this.items.get(position).type == 0) {
            campaignViewHolder.priceLabel.setText(R.string.subs);
        } else if (this.items.get(position).type == 1) {
            campaignViewHolder.priceLabel.setText(R.string.likes);
        } else if (this.items.get(position).type == 2) {
            campaignViewHolder.priceLabel.setText(R.string.comments);
        } else if (this.items.get(position).type == 3) {
            campaignViewHolder.priceLabel.setText(R.string.dislikes);
        } else if (this.items.get(position).type == 4) {
            campaignViewHolder.priceLabel.setText(R.string.views);
        } else if (this.items.get(position).type == 5) {
            campaignViewHolder.priceLabel.setText(R.string.shares);
        }

        // A new listener is built on every bind with code 0 and the position as it was at bind
        // time.
        campaignViewHolder.actionButton.setOnClickListener(new RefundClickListener(HistoryAdapter.this,position, 0));

    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        // items must be non-null, since its size is read without a check.
        return this.items.size();
    }
}
