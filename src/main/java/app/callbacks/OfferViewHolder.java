/*
 * Holds the views of one offer or ad row and opens the web view screen when the row is tapped. The
 * constructor looks up every view once so OfferAdapter can fill them on bind. The click handler
 * reads the tapped campaign from the host activity, records it there as the current selection and
 * launches zWebViewActivity for a result.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;

import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.zMainActivity;
import vn.zalnorio.a1000subs.zWebViewActivity;

public final class OfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final OfferAdapter adapter;
    public final TextView titleText, coinsText, bonusText, countText, tagText, dateText, priceText, rewardText;
    public final ImageView avatarImage, thumbImage, checkImage;
    public final ProgressBar progressBar;
    public final Button firstButton, secondButton, thirdButton, skipButton, detailsButton;
    public final AdView adView;
    public final ConstraintLayout adContainer;
    public final TemplateView templateView;

    public OfferViewHolder(OfferAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleText = (TextView) view.findViewById(R.id.txt_title);
        this.coinsText = (TextView) view.findViewById(R.id.txt_coins);
        this.bonusText = (TextView) view.findViewById(R.id.txt_bonus);
        this.countText = (TextView) view.findViewById(R.id.txt_count);
        this.avatarImage = (ImageView) view.findViewById(R.id.img_avatar);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        this.checkImage = (ImageView) view.findViewById(R.id.img_check);
        this.firstButton = (Button) view.findViewById(R.id.btn_first);
        this.thumbImage = (ImageView) view.findViewById(R.id.img_thumb);
        this.dateText = (TextView) view.findViewById(R.id.txt_date);
        this.tagText = (TextView) view.findViewById(R.id.txt_tag);
        this.adView = (AdView) view.findViewById(R.id.adView);
        this.templateView = (TemplateView) view.findViewById(R.id.my_template);
        this.secondButton = (Button) view.findViewById(R.id.btn_second);
        this.skipButton = (Button) view.findViewById(R.id.btn_skip);
        this.rewardText = (TextView) view.findViewById(R.id.txt_reward);
        this.thirdButton = (Button) view.findViewById(R.id.btn_third);
        this.detailsButton = (Button) view.findViewById(R.id.btn_details);
        this.priceText = (TextView) view.findViewById(R.id.txt_price);
        this.adContainer = (ConstraintLayout) view.findViewById(R.id.ad_container);
        view.setOnClickListener(this);
    }


    @Override
    public final void onClick(View view) {
        // Returns early when the list is empty, the holder is not bound (position -1), the row is
        // an ad slot (null item) or no host is attached; the checks run left to right, so
        // items.get only sees a valid position.
        if (adapter.items.size() <= 0 || getAbsoluteAdapterPosition() < 0 || adapter.items.get(getAbsoluteAdapterPosition()) == null || adapter.host == null) {
            return;
        }
        int position = getAbsoluteAdapterPosition();
        zMainActivity activity = adapter.host.activity;

        // The position indexes activity.campaigns, not adapter.items, so the two lists must keep
        // the same order and length or a different campaign is opened.
        if (activity.campaigns.get(position).type == 0) {
            Intent intent = new Intent(activity, zWebViewActivity.class);
            Bundle bundle = new Bundle();
            // The selection fields are set and applySelection runs before the campaign goes into
            // the bundle, so the activity state is updated before the new screen starts.
            activity.selectedCampaign = activity.campaigns.get(position);
            activity.selectedType = activity.selectedCampaign.type;
            activity.selectedPosition = position;
            activity.applySelection();
            // The campaign travels under key "1" as a Serializable, and the result comes back to
            // the activity tagged with REQUEST_CODE.
            bundle.putSerializable("1", activity.selectedCampaign);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, zMainActivity.REQUEST_CODE);
        } else {
            Intent intent = new Intent(activity, zWebViewActivity.class);
            Bundle bundle = new Bundle();
            activity.selectedCampaign = activity.campaigns.get(position);
            activity.selectedType = activity.selectedCampaign.type;
            activity.selectedPosition = position;
            activity.applySelection();
            bundle.putSerializable("1", activity.selectedCampaign);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, zMainActivity.REQUEST_CODE);
        }
    }
}
