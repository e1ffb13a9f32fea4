package vn.zalnorio.a1000subs.ui.submain_campaign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callbacks.CampaignListAdapter;
import app.campaigns.CampaignProgressItem;

import java.net.URL;
import java.util.ArrayList;

import vn.zalnorio.a1000subs.CampaignActivity;
import vn.zalnorio.a1000subs.CampaignDetail;
import vn.zalnorio.a1000subs.Campaign_User_SubsActivity;
import vn.zalnorio.a1000subs.Main_Activity;
import vn.zalnorio.a1000subs.R;

/**
 * Campaign list for a single email address, kept current by a live Firestore query.
 * List screen of this user's campaigns. campaigns, campaignAdapter and noCampaignsView are set up in onCreateView, and
 * CampaignListener fills them afterwards.
 */
public class SubMainCampaignFragment extends Fragment {

    public ArrayList<CampaignItem> campaigns;
    public Animation rowAnimation;
    public String email;
    public CampaignAdapter campaignAdapter;
    public com.google.firebase.firestore.CollectionReference orderCollection;
    public View noCampaignsView;
    // The names the 001 callers use (CampaignListAdapter mode 3, ImageLoadTask, ActivityHost)
    public ArrayList<CampaignProgressItem> items;
    public CampaignListAdapter adapter;
    public View emptyView;
    public Animation animation;
    public com.google.firebase.firestore.ListenerRegistration orderListener;

    /**
     * This email goes to CampaignActivity as the EMAIL extra and is also a value in the order
     * query.
     */
    public SubMainCampaignFragment(String email) {
        this.email = email;
    }

    // The system recreates a fragment through this constructor; the email is the signed-in
    // user's, as HomeFragment hands it over.
    public SubMainCampaignFragment() {
        this(FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((Main_Activity) getActivity()).setHeaderText("Campaign");
        View root = inflater.inflate(R.layout.fragment_submain_campaign, container, false);
        FloatingActionButton addCampaignButton = root.findViewById(R.id.c_submain_fab);

        addCampaignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToCampaign = new Intent(getActivity(), CampaignActivity.class);
                goToCampaign.putExtra("EMAIL", email);
                startActivity(goToCampaign);
            }
        });

        //get order list
        // Firestore collection and field names are case-sensitive and must match the stored data
        // exactly.
        orderCollection = FirebaseFirestore.getInstance().collection("1000SUBS_ORDER");


        campaigns = new ArrayList<>();
        ListView campaignList = root.findViewById(R.id.listview_campaign);
        campaignAdapter = new CampaignAdapter();
        campaignList.setAdapter(campaignAdapter);
        noCampaignsView = root.findViewById(R.id.loading);

        //set listener
        campaigns.clear();

        // Created only after campaigns, campaignAdapter and noCampaignsView are set, because the listener
        // writes to all three whenever a result arrives.
        CampaignListener campaignListener = new CampaignListener(this);

        // The query below combines equality filters with two sort fields, which needs a composite
        // index on EMAIL, ONLY_VIEW, ORDER_ACTIVED_AT and TIME. Without that index, the listener
        // receives an error. Results are ordered by newest activation first, ties are broken by
        // TIME, and at most 50 are returned.
        //Show order for activate only
        orderListener = orderCollection.whereEqualTo("EMAIL", email)
                .whereEqualTo("ONLY_VIEW", false)
                .orderBy("ORDER_ACTIVED_AT", com.google.firebase.firestore.Query.Direction.DESCENDING)
                .orderBy("TIME", com.google.firebase.firestore.Query.Direction.DESCENDING)
                .limit(50L)
                .addSnapshotListener(campaignListener);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener belongs to this view; the next onCreateView adds a new one.
        orderListener.remove();
    }


    /**
     * Rows are read straight from campaigns by position. getItem and getItemId carry no data, so
     * click handling is wired per row inside getView.
     */
    public final class CampaignAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return campaigns.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // reuse the fragment's cached inflater, creating it on first use
            LayoutInflater layoutInflater = getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.campaignlist_layout_item_v2, null);
            // Each row reloads rowAnimation, the shared field that ThumbnailLoader applies to the
            // image.
            rowAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink_animation);

            final TextView urlView = view.findViewById(R.id.urlView);
            final TextView amountView = view.findViewById(R.id.amountView);
            final TextView statusView = view.findViewById(R.id.statusView);
            CardView gotoDetail = view.findViewById(R.id.cardview);
            ProgressBar progressBar = view.findViewById(R.id.progressBar);

            final ImageView thumbnailView = view.findViewById(R.id.thump);
            ImageView done = view.findViewById(R.id.done_img);
            ImageView playImg = view.findViewById(R.id.play_btn);
            done.setVisibility(View.GONE);

            playImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // urlView holds the youtu.be link built by CampaignListener, so its text is
                    // parsed directly as the URI to open.
                    Intent goToYoutube = new Intent(Intent.ACTION_VIEW, Uri.parse(urlView.getText().toString()));
                    startActivity(goToYoutube);
                }
            });

            final CampaignItem item = campaigns.get(position);

            String url = item.YOUTUBE_ID;
            long count = item.ORDER_COUNT;
            long finish = item.ORDER_FINISHED;

            urlView.setText(url);

            //SET COUNT
            String countText = "Amount " + String.valueOf(count) + " Units";
            amountView.setText(countText);

            //SET TITLE
            final TextView titleView = view.findViewById(R.id.titleView);
            titleView.setText(item.TITLE);

            //SET BAR
            progressBar.setMax((int) count);
            progressBar.setProgress((int) finish);

            String status;
            int progress = progressBar.getProgress();
            int max = progressBar.getMax();
            // Example: 37 finished of 50 gives 74.0, shown as "74"; 2 of 3 gives 66.67, shown as
            // "67". With count 0 this is not finite, but max is then 0, so the Done branch is
            // taken first.
            double percent = (finish * 1.0) / (count * 1.0) * 100.0;
            String percentText = String.format("%.0f", percent);
            // Done is checked before Inactive, so a zero-count order with a negative
            // ORDER_FINISHED still shows Done.
            if (progress >= max) {
                done.setVisibility(View.VISIBLE);
                status = "Done";
            } else if (item.ORDER_FINISHED < 0) {
                status = "Inactive";
            } else {
                status = "In processing " + String.valueOf(percentText) + "% (" + String.valueOf(finish) + "/" + String.valueOf(count) + ").";
            }
            statusView.setText(String.valueOf(status));


            gotoDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent goToDetail = new Intent(getActivity(), Campaign_User_SubsActivity.class);

                    // The amount passed on is the displayed "Amount N Units" text, not the raw
                    // count.
                    CampaignDetail detail = new CampaignDetail(urlView.getText().toString(), titleView.getText().toString(), amountView.getText().toString(),
                            item.DOCUMENT_ID, item.YOUTUBE_THUMP_URL, item.ONLY_VIEW);
                    Bundle detailBundle = new Bundle();
                    // The detail object travels under the bundle key "1".
                    detailBundle.putSerializable("1", detail);
                    goToDetail.putExtras(detailBundle);
                    startActivity(goToDetail);

                }
            });

            String thumbnailUrl = item.YOUTUBE_THUMP_URL;
            // A null or empty thumbnail URL skips loading and leaves the layout's own image in
            // place.
            if (thumbnailUrl == null) {
                thumbnailUrl = "";
            }
            if (!thumbnailUrl.equals("")) {
                ThumbnailLoader thumbnailLoader = new ThumbnailLoader(thumbnailView);
                thumbnailLoader.execute(thumbnailUrl);
            }

            //set subtext
            TextView actionText = view.findViewById(R.id.subTxt);
            boolean isOnlyView = item.ONLY_VIEW;
            // Both branches reduce to this: "Increase VIEWTIME" only when ONLY_VIEW is true,
            // otherwise "Increase SUBS".
            if (isOnlyView == true) {
                if (item.ONLY_VIEW) {
                    actionText.setText("Increase VIEWTIME");
                } else {
                    actionText.setText("Increase SUBS");
                }
            } else {
                actionText.setText("Increase SUBS");
            }

            return view;
        }
    }


    /**
     * Fetches a bitmap off the main thread and shows it in the ImageView given at construction.
     */
    public final class ThumbnailLoader extends AsyncTask<String, Void, Bitmap> {
        public ImageView imageView;

        public ThumbnailLoader(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public Bitmap doInBackground(String... urls) {
            String url = urls[0];
            // Any failure to open or decode leaves null, which onPostExecute passes to the
            // ImageView, clearing its image.
            Bitmap result = null;
            try {
                java.net.URL link = new URL(url);
                result = BitmapFactory.decodeStream(link.openStream());
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            try {
                // If this throws NullPointerException, the rowAnimation last set by a row or by an
                // earlier load is applied instead.
                rowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink_animation);
            } catch (NullPointerException ex) {
            }

            imageView.setAnimation(rowAnimation);
            imageView.setImageBitmap(bitmap);
        }
    }
}
