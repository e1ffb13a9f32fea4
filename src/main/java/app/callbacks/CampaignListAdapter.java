/*
 * Supplies rows for five list screens through one BaseAdapter. The mode picks which host object
 * source is cast to and which of its lists is read. getCount and getView switch on the same mode,
 * so mode and the real type of source must match or the casts throw ClassCastException. getView
 * inflates a new row on every call without reusing convertView. For the row types it fills, it
 * binds the host's item at position, attaches click listeners, and starts an ImageLoadTask for any
 * non-empty image URL, so the image appears after the row is shown.
 */
package app.callbacks;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.campaigns.CampaignCardClickListener;
import app.campaigns.CampaignProgressItem;
import app.downloads.DownloadClickListener;
import app.downloads.DownloadItem;
import vn.zalnorio.a1000subs.Campaign_User_SubsActivity;
import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.ui.home.HomeFragment;
import vn.zalnorio.a1000subs.ui.my_download.MyDownloadFragment;
import vn.zalnorio.a1000subs.ui.submain_campaign.SubMainCampaignFragment;
import vn.zalnorio.a1000subs.ui.submain_getmoney.SubMainGetMoneyFragment;

import java.util.Objects;

// CUSTOM LIST VIEW
// row item layout
public final class CampaignListAdapter extends BaseAdapter {

    /**
     * Any value other than 0 to 3 is treated as a SubMainGetMoneyFragment host.
     */
    public final int mode;
    public final Object source;

    // 0 : Campaign_User_SubsActivity
    // 1 : HomeFragment
    // 2 : MyDownloadFragment
    // 3 : SubMainCampaignFragment

    public CampaignListAdapter(Object source, int mode) {

        this.mode = mode;
        this.source = source;
    }

    @Override
    public int getCount() {

        switch (this.mode) {

            case 0:
                return ((Campaign_User_SubsActivity) source).subscribers.size();
            case 1:
                return ((HomeFragment) source).items.size();
            case 2:
                return ((MyDownloadFragment) source).items.size();
            case 3:
                return ((SubMainCampaignFragment) source).items.size();
        }

        // Modes outside 0 to 3 count the host's serverList.
        return ((SubMainGetMoneyFragment) source).serverList.size();
    }

    /**
     * Every branch here returns null and getItemId returns 0. Rows are found by position in the
     * host lists, not through these methods.
     */
    @Override
    public Object getItem(int position) {

        switch (this.mode) {

            case 0:
                return null;
            case 1:
                return null;
            case 2:
                return null;
        }

        return null;
    }

    @Override
    public long getItemId(int position) {

        switch (this.mode) {

            case 1:
                return 0;
            case 2:
                return 0;
        }

        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        switch (this.mode) {

            case 0:
                Campaign_User_SubsActivity subsActivity = (Campaign_User_SubsActivity) source;
                // A null parent and an ignored convertView mean a new row view is built on every
                // call.
                View userRow = subsActivity.getLayoutInflater().inflate(R.layout.layout_user_item_row, null);
                TextView nameText = userRow.findViewById(R.id.tvTitle);

                // position stays below subscribers.size(), which getCount reports.
                // CampaignDataListener2 fills that list.
                UserRecord record = subsActivity.subscribers.get(position);
                nameText.setText(record.name);

                ImageView userIcon = userRow.findViewById(R.id.iconImage);
                TextView statusText = userRow.findViewById(R.id.tvContact);

                // Order matters. The viewing flag wins over subscription state, and subsStatus "1" means
                // subscribed. Otherwise repaid chooses between the two not-subscribed messages,
                // so subsStatus and repaid must be non-null when reached.
                if (record.viewing) {
                    statusText.setText("View OK");
                } else if (record.subsStatus.equals("1")) {
                    statusText.setText("Subscribe Ok");
                    statusText.setTextColor(Color.BLACK);
                } else if (!record.viewing && (record.repaid.equals(true))) {
                    statusText.setText("Subscribe NOT OK, 110 COINS sent you, you already got it");
                    statusText.setTextColor(Color.BLUE);
                } else if (!record.viewing && (!record.repaid.equals(true))) {
                    statusText.setText("Subscribe NOT OK, 110 COINS sent you, please go to 'Get Coins' to get it");
                    statusText.setTextColor(Color.RED);
                }

                // Each row overwrites the activity's okButton field, so after a layout pass it
                // points to the last row built. Its EmptyClickListener mode 0 does nothing on
                // click.
                subsActivity.okButton = userRow.findViewById(R.id.btn_ok);
                subsActivity.okButton.setOnClickListener(new EmptyClickListener(0));

                // Mapping null to "" lets one check skip both null and empty URLs. ImageLoadTask
                // mode 1 then sets the bitmap on userIcon with the row animation.
                final String iconUrl = (record.iconUrl == null) ? "" : record.iconUrl;
                if (!iconUrl.equals("")) {

                    new ImageLoadTask(subsActivity, userIcon, 1).execute(new String[]{iconUrl});
                }

                return userRow;

            case 1:
                Handler handler = new Handler();
                HomeFragment homeFragment = (HomeFragment) this.source;
                View homeRow = homeFragment.getLayoutInflater().inflate(R.layout.submain_home_list_item_1, null);
                TextView titleText = homeRow.findViewById(R.id.tvHomeTitle);
                ImageView iconView = homeRow.findViewById(R.id.ivIcon);

                Objects.requireNonNull(homeFragment.items.get(position));
                throw new NullPointerException();

            case 2:
                MyDownloadFragment downloadFragment = (MyDownloadFragment) this.source;
                View downloadRow = downloadFragment.getLayoutInflater().inflate(R.layout.item_list_mycampaign, null);
                TextView title = downloadRow.findViewById(R.id.tvDownloadTitle);
                TextView status = downloadRow.findViewById(R.id.tvSubTitle);
                TextView description = downloadRow.findViewById(R.id.tvDescription);
                final CardView cardView = downloadRow.findViewById(R.id.cvItemDownload);
                Button button = downloadRow.findViewById(R.id.btCancel);

                DownloadItem downloadItem = downloadFragment.items.get(position);
                title.setText(downloadItem.title);
                status.setText(downloadItem.subtitle);
                description.setText(downloadItem.detail);

                // The button and the card get the same listener inputs and differ only in mode: 0
                // for the cancel button, 1 for the card.
                button.setOnClickListener(new DownloadClickListener(this, button, downloadItem, position, 0));
                cardView.setOnClickListener(new DownloadClickListener(this, button, downloadItem, position, 1));

                return downloadRow;

            case 3:
                SubMainCampaignFragment campaignFragment = (SubMainCampaignFragment) this.source;
                View campaignRow = campaignFragment.getLayoutInflater().inflate(R.layout.submain_campaign_list_item_1, null);
                // The animation is stored on the fragment because ImageLoadTask mode 3 reads
                // campaignFragment.animation when the image arrives. Each row built replaces it.
                campaignFragment.animation = AnimationUtils.loadAnimation(campaignFragment.getActivity(), R.anim.anim_video_row_selected);
                TextView campaignTitle = campaignRow.findViewById(R.id.tvCampaignTitle);
                TextView budgetText = campaignRow.findViewById(R.id.tvBudget);
                TextView statusLabel = campaignRow.findViewById(R.id.tvStatus);
                final CardView campaignCard = campaignRow.findViewById(R.id.cvItem);
                ProgressBar progressBar = campaignRow.findViewById(R.id.progressBar);
                ImageView statusImage = campaignRow.findViewById(R.id.ivStatusImage);
                ImageView doneIcon = campaignRow.findViewById(R.id.ivStatusDone);
                // The done icon starts hidden and is shown only in the Done branch below.
                doneIcon.setVisibility(View.GONE);
                ImageView searchIcon = campaignRow.findViewById(R.id.iconSearch);
                // LinkClickListener mode 2 gets this adapter and this row's title view.
                searchIcon.setOnClickListener(new LinkClickListener(2, this, campaignTitle));

                final CampaignProgressItem campaignItem = campaignFragment.items.get(position);
                campaignTitle.setText(campaignItem.title);
                final long budgetCount = campaignItem.amount;
                budgetText.setText("Amount " + String.valueOf(budgetCount) + " Units");

                final TextView detailText = campaignRow.findViewById(R.id.tvStatus2);
                detailText.setText(campaignItem.detail);

                // The long amount and progress are cast to int for the bar, so values above
                // Integer.MAX_VALUE wrap.
                progressBar.setMax((int) budgetCount);
                final long sentUnits = campaignItem.progress;
                progressBar.setProgress((int) sentUnits);

                // Example: 25 sent of 100 gives "In processing 25% (25/100).".
                String percentText = String.format("%.0f", ((double) ((double) sentUnits * 1.0) / ((double) ((double) budgetCount * 1.0)) * 100.0));
                String progressStatus = "";
                // Done is judged on the bar, which clamps progress into 0..max. An amount of 0
                // gives max 0 and progress 0, so the row shows Done. Negative sent units clamp to
                // 0, fall below a positive max, and reach the Inactive branch.
                if (progressBar.getProgress() >= progressBar.getMax()) {
                    progressStatus = "Done";
                    doneIcon.setVisibility(View.VISIBLE);
                } else if (sentUnits < 0) {
                    progressStatus = "Inactive";
                } else {
                    progressStatus = "In processing " + percentText + "% (" + String.valueOf(sentUnits) + "/" + String.valueOf(budgetCount) + ").";
                }
                statusLabel.setText(String.valueOf(progressStatus));

                // The card listener gets the row's title, detail and budget views plus the item
                // itself.
                campaignCard.setOnClickListener(new CampaignCardClickListener(this, campaignTitle, detailText, budgetText, campaignItem));

                String imageUrl = campaignItem.imageUrl;
                // This uses the same null-to-empty guard as mode 0. ImageLoadTask mode 3 puts the
                // bitmap and the fragment's animation on statusImage.
                final String campaignImageUrl = (imageUrl == null) ? "" : imageUrl;
                if (!campaignImageUrl.equals("")) {

                    new ImageLoadTask(campaignFragment, statusImage, 3).execute(new String[]{campaignImageUrl});
                }

                TextView modeText = campaignRow.findViewById(R.id.tvNote);
                // viewTimeMode true labels the row "Increase VIEWTIME"; false labels it "Increase
                // SUBS".
                if (campaignItem.viewTimeMode) {

                    if (campaignItem.viewTimeMode) {
                        modeText.setText("Increase VIEWTIME");
                    } else {
                        modeText.setText("Increase SUBS");
                    }
                } else {
                    modeText.setText("Increase SUBS");
                }

                return campaignRow;
        }

        // other : SubMainGetMoneyFragment
        SubMainGetMoneyFragment getMoneyFragment = (SubMainGetMoneyFragment) this.source;
        View moneyRow = getMoneyFragment.getLayoutInflater().inflate(R.layout.submain_get_money_item_row, null);
        TextView moneyTitle = moneyRow.findViewById(R.id.tvMoneyTitle);
        TextView moneyDescription = moneyRow.findViewById(R.id.tvMoneyDescription);
        TextView moneyDate = moneyRow.findViewById(R.id.tvMoneySubTitle);
        Button cancelButton = moneyRow.findViewById(R.id.btMoneyCancel);

        Objects.requireNonNull(getMoneyFragment.serverList.get(position));
        throw new NullPointerException();
    }
}
