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

import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public final class CampaignAdapter2 extends RecyclerView.e<RecyclerView.a0> {
    public com.google.firebase.firestore.b campaignRef;
    public List<CampaignItem2> campaigns;
    public Context context;
    public FirebaseFirestore firestore;
    public CampaignSelectListener listener;
    public LayoutInflater inflater;

    public CampaignAdapter2(Context context, ArrayList arrayList) {
        this.inflater = LayoutInflater.from(context);
        this.campaigns = arrayList;
        this.context = context;
        this.firestore = FirebaseFirestore.b();
        com.google.android.gms.auth.api.signin.a.a(context);
        this.campaignRef = this.firestore.a("CAMPAIGN");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public final int a() {
        return this.campaigns.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public final void e(RecyclerView.a0 viewHolder, int i) {
        CampaignViewHolder campaignViewHolder = (CampaignViewHolder) viewHolder;
        String endText = "-";
        String endFormatted = "";
        String startText = "";
        // dates are stored in GMT and shown in the device's time zone
        SimpleDateFormat gmtFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
        gmtFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
        SimpleDateFormat localFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
        localFormat.setTimeZone(TimeZone.getDefault());
        String startDate = this.campaigns.get(i).startDate;
        String endDate = this.campaigns.get(i).endDate;
        try {
            startText = localFormat.format(gmtFormat.parse(startDate));
            startText = localFormat.parse(startText).toLocaleString();
            if (!endDate.equals("-")) {
                endFormatted = localFormat.format(gmtFormat.parse(endDate));
                endText = localFormat.parse(endFormatted).toLocaleString();
            }
        } catch (ParseException | java.text.ParseException e) {
            e.printStackTrace();
            endText = endFormatted;
        }
        campaignViewHolder.startView.setText(this.context.getResources().getString(R.string.start_date) + " " + startText);
        campaignViewHolder.endView.setText(this.context.getResources().getString(R.string.end_date) + " " + endText);
        campaignViewHolder.goalView.setText(this.context.getResources().getString(R.string.target) + " " + String.valueOf(this.campaigns.get(i).goal));
        if (!this.campaigns.get(i).complete) {
            campaignViewHolder.checkImage.setVisibility(0);
            campaignViewHolder.countView.setText(this.context.getResources().getString(R.string.progress) + "  " + String.valueOf(this.campaigns.get(i).count));
        } else {
            campaignViewHolder.checkImage.setVisibility(4);
            campaignViewHolder.countView.setText(this.context.getResources().getString(R.string.completed) + " " + String.valueOf(this.campaigns.get(i).count));
        }
        com.squareup.picasso.s.d().e(this.campaigns.get(i).imageUrl).a(campaignViewHolder.thumbnailImage, null);
        campaignViewHolder.progressBar.setMax((int) this.campaigns.get(i).goal);
        campaignViewHolder.progressBar.setProgress((int) this.campaigns.get(i).count);
        if (this.campaigns.get(i).status == 0) {
            campaignViewHolder.statusView.setText(R.string.subs);
        } else if (this.campaigns.get(i).status == 1) {
            campaignViewHolder.statusView.setText(R.string.likes);
        } else if (this.campaigns.get(i).status == 2) {
            campaignViewHolder.statusView.setText(R.string.comments);
        } else if (this.campaigns.get(i).status == 3) {
            campaignViewHolder.statusView.setText(R.string.dislikes);
        } else if (this.campaigns.get(i).status == 4) {
            campaignViewHolder.statusView.setText(R.string.views);
        } else if (this.campaigns.get(i).status == 5) {
            campaignViewHolder.statusView.setText(R.string.shares);
        }
        campaignViewHolder.removeButton.setOnClickListener(new CampaignRemoveClickListener(this, i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e
    public final RecyclerView.a0 f(RecyclerView recyclerView, int viewType) {
        return new CampaignViewHolder(this.inflater.inflate(R.layout.view_campaign_item2, recyclerView, false));
    }

    public interface CampaignSelectListener {
    }

    public final class CampaignViewHolder extends RecyclerView.a0 implements View.OnClickListener {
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
            this.startView = (TextView) view.findViewById(R.id.start);
            this.endView = (TextView) view.findViewById(R.id.end);
            this.goalView = (TextView) view.findViewById(R.id.campaign_goal);
            this.countView = (TextView) view.findViewById(R.id.campaign_count);
            this.statusView = (TextView) view.findViewById(R.id.status);
            this.thumbnailImage = (ImageView) view.findViewById(R.id.video_thumb);
            this.checkImage = (ImageView) view.findViewById(R.id.check_image);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progress_2);
            this.removeButton = (Button) view.findViewById(R.id.item_remove_button2);
            view.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            CampaignSelectListener campaignSelectListener = CampaignAdapter2.this.listener;
            if (campaignSelectListener != null) {
                int position = c();
                zCampaignActivity campaignActivity = (zCampaignActivity) campaignSelectListener;
                CampaignItem2 item = campaignActivity.campaigns.get(position);
                Intent intent = new Intent(campaignActivity, zCampaignDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("1", item);
                intent.putExtras(bundle);
                campaignActivity.startActivity(intent);
            }
        }
    }
}
