/*
 * A RecyclerView adapter that shows campaign records as cards, each with start and end times
 * converted from GMT to the device's zone, a target and an actual count, a progress bar, a
 * thumbnail and a type label. onCreateViewHolder inflates a row and CampaignViewHolder looks up
 * its views once. onBindViewHolder then fills those views from the list entry at the given
 * position. A row's remove button gets a CampaignRemoveClickListener holding this adapter and the
 * position. A tap on the row itself opens the detail screen through the listener field, which must
 * be set on the adapter beforehand.
 */
package vn.zalnorio.a1000subs;

import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public final class CampaignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reference to the "CAMPAIGN" Firestore collection, built once in the constructor and public
     * so code holding the adapter can reach it.
     */
    public com.google.firebase.firestore.CollectionReference campaignRef;
    public List<app.callbacks.Campaign> campaigns;
    public Context context;
    public FirebaseFirestore firestore;
    public CampaignSelectListener listener;
    public LayoutInflater inflater;

    /**
     * The raw ArrayList is stored as-is, not copied, so changes made to it by the caller show up
     * in getItemCount and binding.
     */
    public CampaignAdapter(Context context, ArrayList campaigns) {
        this.inflater = LayoutInflater.from(context);
        this.campaigns = campaigns;
        this.context = context;
        this.firestore = FirebaseFirestore.getInstance();
        com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(context);
        this.campaignRef = this.firestore.collection("CAMPAIGN");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.campaigns.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CampaignViewHolder campaignViewHolder = (CampaignViewHolder) viewHolder;
        String endText = "-";
        String endFormatted = "";
        String startText = "";
        // dates are stored in GMT and shown in the device's time zone
        SimpleDateFormat gmtFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
        gmtFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
        SimpleDateFormat localFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
        localFormat.setTimeZone(TimeZone.getDefault());
        String startDate = this.campaigns.get(position).startTime;
        String endDate = this.campaigns.get(position).endTime;
        try {
            // Parses the stored text as GMT, reformats it in the local zone, then parses that back
            // for toLocaleString; a stored 10.00.00 GMT reads as 17.00.00 on a GMT+7 device.
            startText = localFormat.format(gmtFormat.parse(startDate));
            startText = localFormat.parse(startText).toLocaleString();
            // An end time of "-" means none is set; endText then keeps its "-" default and no
            // parse is tried.
            if (!endDate.equals("-")) {
                endFormatted = localFormat.format(gmtFormat.parse(endDate));
                endText = localFormat.parse(endFormatted).toLocaleString();
            }
        } catch (ParseException | java.text.ParseException e) {
            e.printStackTrace();
            // On a parse failure the end text becomes endFormatted, which is still empty unless
            // the end time's local reformat had already succeeded.
            endText = endFormatted;
        }
        campaignViewHolder.startView.setText(this.context.getResources().getString(R.string.start_date) + " " + startText);
        campaignViewHolder.endView.setText(this.context.getResources().getString(R.string.end_date) + " " + endText);
        campaignViewHolder.goalView.setText(this.context.getResources().getString(R.string.target) + " " + String.valueOf(this.campaigns.get(position).amountSet));
        // Active campaigns show the check mark and a "progress" label; others hide it with
        // INVISIBLE, which keeps its layout space, and use the "completed" label.
        if (this.campaigns.get(position).active) {
            campaignViewHolder.checkImage.setVisibility(View.VISIBLE);
            campaignViewHolder.countView.setText(this.context.getResources().getString(R.string.progress) + "  " + String.valueOf(this.campaigns.get(position).amountActual));
        } else {
            campaignViewHolder.checkImage.setVisibility(View.INVISIBLE);
            campaignViewHolder.countView.setText(this.context.getResources().getString(R.string.completed) + " " + String.valueOf(this.campaigns.get(position).amountActual));
        }
        com.squareup.picasso.Picasso.get().load(this.campaigns.get(position).thumbnailUrl).into(campaignViewHolder.thumbnailImage, null);
        // Both counts are cast to int, so the bar fills in the ratio amountActual to amountSet.
        campaignViewHolder.progressBar.setMax((int) this.campaigns.get(position).amountSet);
        campaignViewHolder.progressBar.setProgress((int) this.campaigns.get(position).amountActual);
        // Type codes 0 to 5 pick the label; any other value leaves statusView with the text it
        // already held, which on a recycled row is the previous item's label.
        if (this.campaigns.get(position).type == 0) {
            campaignViewHolder.statusView.setText(R.string.subs);
        } else if (this.campaigns.get(position).type == 1) {
            campaignViewHolder.statusView.setText(R.string.likes);
        } else if (this.campaigns.get(position).type == 2) {
            campaignViewHolder.statusView.setText(R.string.comments);
        } else if (this.campaigns.get(position).type == 3) {
            campaignViewHolder.statusView.setText(R.string.dislikes);
        } else if (this.campaigns.get(position).type == 4) {
            campaignViewHolder.statusView.setText(R.string.views);
        } else if (this.campaigns.get(position).type == 5) {
            campaignViewHolder.statusView.setText(R.string.shares);
        }
        // A new listener is attached on every bind, capturing the position as it stood at bind
        // time.
        campaignViewHolder.removeButton.setOnClickListener(new CampaignRemoveClickListener(this, position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new CampaignViewHolder(this.inflater.inflate(R.layout.view_campaign_item2, recyclerView, false));
    }

    /**
     * Declares no methods; onClick only checks that listener is non-null and then casts it to
     * zCampaignActivity.
     */
    public interface CampaignSelectListener {
    }

    public final class CampaignViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView countView;
        public TextView endView;
        public TextView goalView;
        public ImageView checkImage;
        public Button removeButton;
        public ProgressBar progressBar;
        public TextView startView;
        public TextView statusView;
        public ImageView thumbnailImage;

        public CampaignViewHolder(View view) {
            super(view);
            this.startView = view.findViewById(R.id.start);
            this.endView = view.findViewById(R.id.end);
            this.goalView = view.findViewById(R.id.campaign_goal);
            this.countView = view.findViewById(R.id.campaign_count);
            this.statusView = view.findViewById(R.id.status);
            this.thumbnailImage = view.findViewById(R.id.video_thumb);
            this.checkImage = view.findViewById(R.id.check_image);
            this.progressBar = view.findViewById(R.id.progress_2);
            this.removeButton = view.findViewById(R.id.item_remove_button2);
            // The whole row is the click target, so taps on it reach onClick below.
            view.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            if (CampaignAdapter.this.listener != null) {
                int position = getAbsoluteAdapterPosition();
                // The listener must be a zCampaignActivity, and the item is read from that
                // activity's own campaigns list, not from this adapter's list, so the two lists
                // must line up by position.
                zCampaignActivity campaignActivity = (zCampaignActivity) CampaignAdapter.this.listener;
                app.callbacks.Campaign item = campaignActivity.campaigns.get(position);
                Intent intent = new Intent(campaignActivity, zCampaignDetail.class);
                Bundle bundle = new Bundle();
                // The detail screen receives the campaign under the bundle key "1", so the
                // campaign class must be Serializable.
                bundle.putSerializable("1", item);
                intent.putExtras(bundle);
                campaignActivity.startActivity(intent);
            }
        }
    }
}
