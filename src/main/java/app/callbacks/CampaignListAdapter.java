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
     * Any mode other than 0 to 3 treats source as SubMainGetMoneyFragment. A source of the wrong
     * class throws ClassCastException in the first getCount.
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

        return ((SubMainGetMoneyFragment) source).serverList.size();
    }

    /**
     * Every mode returns null here and 0 from getItemId. Rows read their data by position straight
     * from the source's lists.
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
                Campaign_User_SubsActivity activity1 = (Campaign_User_SubsActivity) source;
                // A fresh row is inflated on every call and convertView is ignored, so no state
                // carries over from a recycled row.
                View view1 = activity1.getLayoutInflater().inflate(R.layout.layout_user_item_row, null);
                TextView nameText = view1.findViewById(R.id.tvTitle);

                UserRecord record = activity1.subscribers.get(position);
                nameText.setText(record.name);

                ImageView iconDone = view1.findViewById(R.id.iconImage);
                TextView statusText = view1.findViewById(R.id.tvContact);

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

                // The field is overwritten by each row built, so the activity keeps only the most
                // recent row's button.
                activity1.actionButton2 = view1.findViewById(R.id.btn_ok);
                activity1.actionButton2.setOnClickListener(new EmptyClickListener(0));

                // A null icon URL counts as empty, and an empty URL skips loading, so the layout's
                // default image stays.
                final String imageURL = (record.iconUrl == null) ? "" : record.iconUrl;
                if (!imageURL.equals("")) {

                    new ImageLoadTask(activity1, iconDone, 1).execute(new String[]{imageURL});
                }

                return view1;

            case 1:
                Handler handler = new Handler();
                HomeFragment source = (HomeFragment) this.source;
                View view = source.getLayoutInflater().inflate(R.layout.submain_home_list_item_1, null);
                TextView titleText = view.findViewById(R.id.tvHomeTitle);
                ImageView imageView = view.findViewById(R.id.ivIcon);

                Objects.requireNonNull(source.items.get(position));
                throw new NullPointerException();

            case 2:
                MyDownloadFragment source2 = (MyDownloadFragment) this.source;
                View row = source2.getLayoutInflater().inflate(R.layout.item_list_mycampaign, null);
                TextView title = row.findViewById(R.id.tvDownloadTitle);
                TextView status = row.findViewById(R.id.tvSubTitle);
                TextView description = row.findViewById(R.id.tvDescription);
                final CardView cardView = row.findViewById(R.id.cvItemDownload);
                Button button = row.findViewById(R.id.btCancel);

                DownloadItem downloadItem = source2.items.get(position);
                title.setText(downloadItem.title);
                status.setText(downloadItem.subtitle);
                description.setText(downloadItem.detail);

                // Both listeners get the same button, item and position, so the button (mode 0)
                // and the card (mode 1) act on this row.
                button.setOnClickListener(new DownloadClickListener(this, button, downloadItem, position, 0));
                cardView.setOnClickListener(new DownloadClickListener(this, button, downloadItem, position, 1));

                return row;

            case 3:
                SubMainCampaignFragment source3 = (SubMainCampaignFragment) this.source;
                View itemView3 = source3.getLayoutInflater().inflate(R.layout.submain_campaign_list_item_1, null);
                source3.animation = AnimationUtils.loadAnimation(source3.getActivity(), R.anim.anim_video_row_selected);
                TextView title3 = itemView3.findViewById(R.id.tvCampaignTitle);
                TextView budget3 = itemView3.findViewById(R.id.tvBudget);
                TextView labelStatus3 = itemView3.findViewById(R.id.tvStatus);
                final CardView cardView3 = itemView3.findViewById(R.id.cvItem);
                ProgressBar progressBar3 = itemView3.findViewById(R.id.progressBar);
                ImageView imageView3 = itemView3.findViewById(R.id.ivStatusImage);
                ImageView iconDone3 = itemView3.findViewById(R.id.ivStatusDone);
                iconDone3.setVisibility(View.GONE);
                ImageView imageViewSearch3 = itemView3.findViewById(R.id.iconSearch);
                imageViewSearch3.setOnClickListener(new ButtonHolder(2, this, title3));

                final CampaignProgressItem item3 = source3.items.get(position);
                title3.setText(item3.title);
                final long budgetCount3 = item3.amount;
                budget3.setText("Amount " + String.valueOf(budgetCount3) + " Units");

                final TextView status3 = itemView3.findViewById(R.id.tvStatus2);
                status3.setText(item3.detail);

                // ProgressBar takes int, and the casts keep only the low 32 bits, so amount and
                // progress must stay within int range.
                progressBar3.setMax((int) budgetCount3);
                final long sendUnits3 = item3.progress;
                progressBar3.setProgress((int) sendUnits3);

                // For example, 150 sent of 200 gives "75".
                String valueText3 = String.format("%.0f", ((double) ((double) sendUnits3 * 1.0) / ((double) ((double) budgetCount3 * 1.0)) * 100.0));
                String labelStatus3_1 = "";
                // Done is judged from the bar, which clamps progress to its max. A negative raw
                // progress shows Inactive, though the bar clamps it to zero.
                if (progressBar3.getProgress() >= progressBar3.getMax()) {
                    labelStatus3_1 = "Done";
                    iconDone3.setVisibility(View.VISIBLE);
                } else if (sendUnits3 < 0) {
                    labelStatus3_1 = "Inactive";
                } else {
                    labelStatus3_1 = "In processing " + valueText3 + "% (" + String.valueOf(sendUnits3) + "/" + String.valueOf(budgetCount3) + ").";
                }
                labelStatus3.setText(String.valueOf(labelStatus3_1));

                // The listener receives this row's views and item, so a click acts on the tapped
                // campaign.
                cardView3.setOnClickListener(new CampaignCardClickListener(this, title3, status3, budget3, item3));

                String s = item3.imageUrl;
                // A null image URL counts as empty, and nothing is loaded.
                final String imageURL3 = (s == null) ? "" : s;
                if (!imageURL3.equals("")) {

                    new ImageLoadTask(source3, imageView3, 3).execute(new String[]{imageURL3});
                }

                TextView markMode = itemView3.findViewById(R.id.tvNote);
                // Only a true viewTimeMode shows "Increase VIEWTIME"; every other row shows
                // "Increase SUBS".
                if (item3.viewTimeMode) {

                    if (item3.viewTimeMode) {
                        markMode.setText("Increase VIEWTIME");
                    } else {
                        markMode.setText("Increase SUBS");
                    }
                } else {
                    markMode.setText("Increase SUBS");
                }

                return itemView3;
        }

        // other : SubMainGetMoneyFragment
        SubMainGetMoneyFragment source0 = (SubMainGetMoneyFragment) this.source;
        View convertView0 = source0.getLayoutInflater().inflate(R.layout.submain_get_money_item_row, null);
        TextView title0 = (TextView) convertView0.findViewById(R.id.tvMoneyTitle);
        TextView body0 = (TextView) convertView0.findViewById(R.id.tvMoneyDescription);
        TextView date0 = (TextView) convertView0.findViewById(R.id.tvMoneySubTitle);
        Button button0 = (Button) convertView0.findViewById(R.id.btMoneyCancel);

        Objects.requireNonNull(source0.serverList.get(position));
        throw new NullPointerException();
    }
}
