/*
 * Shows one campaign's order: a header from the CampaignDetail extra, a live status line from its
 * 1000SUBS_ORDER document and a list of the channels in 1000SUBS_SUBS_TO for that order. onCreate
 * attaches two Firestore snapshot listeners that keep updating the views, and onDestroy removes
 * them. ImageLoadTask fetches thumbnails off the main thread for both the header and the rows.
 * SubsAdapter draws each ChannelItem in items with a status text chosen from its flags.
 */
package vn.zalnorio.a1000subs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.FirebaseFirestore;

import app.callbacks.CampaignListAdapter;
import app.callbacks.UserInfo;
import app.callbacks.UserRecord;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class Campaign_User_SubsActivity extends AppCompatActivity {
    public Button backButton;
    public CampaignDetail campaign;
    /**
     * Rows SubsAdapter draws. ChannelListListener receives this activity and is expected to fill
     * it.
     */
    public ArrayList<ChannelItem> items;
    public FirebaseFirestore firestore;
    public SubsAdapter adapter;
    public TextView nameText;
    public  ImageView videoThumbnail;

    public  Button okButton;
    public  TextView orderStatusText;
    public UserInfo orderItem;
    public ArrayList<UserRecord> subscribers;
    public CampaignListAdapter subscribersAdapter;
    // The two snapshot listeners onCreate adds; onDestroy removes them.
    public com.google.firebase.firestore.ListenerRegistration orderListener, subsListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_campaign_user_subs);
        this.backButton = this.findViewById(R.id.button13);
        Intent intent = getIntent();
        // The extra must hold a CampaignDetail. If it is missing, campaign is null and the next
        // field access throws.
        campaign = (CampaignDetail)intent.getSerializableExtra("1");
        TextView titleText = this.findViewById(R.id.textView138);
        titleText.setText(campaign.title);
        TextView amountText = this.findViewById(R.id.textView136);
        amountText.setText(campaign.name);
        nameText = this.findViewById(R.id.textView137);
        nameText.setText(campaign.url);
        this.videoThumbnail = this.findViewById(R.id.imageView4);
        // imageUrl must be non-null here. An empty value skips the download and leaves the
        // layout's default image.
        if(!campaign.imageUrl.equals("")){
            new ImageLoadTask(videoThumbnail).execute(campaign.imageUrl);
        }
        TextView actionText = this.findViewById(R.id.textView140);
        if (campaign.viewTime) {
            actionText.setText("Increase VIEWTIME");
        } else {
            actionText.setText("Increase SUBS");
        }
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Campaign_User_SubsActivity.this.finish();
            }
        });
        this.orderStatusText = this.findViewById(R.id.textView139);
        this.firestore = FirebaseFirestore.getInstance();

        // Watch the order document and show its progress
        orderListener = firestore.collection("1000SUBS_ORDER").document(campaign.orderDocumentId).addSnapshotListener(new com.google.firebase.firestore.EventListener() {
            @Override
            public final void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {
                // On a listener error value is null, and the first getLong then throws a
                // NullPointerException that the catch below absorbs.
                com.google.firebase.firestore.DocumentSnapshot snapshot = (com.google.firebase.firestore.DocumentSnapshot) value;
                try {
                    Long orderCount = snapshot.getLong("ORDER_COUNT");
                    Long orderFinished = snapshot.getLong("ORDER_FINISHED");
                    // The division is done in doubles, so a zero orderCount gives NaN or infinity
                    // instead of throwing. For example, 30 finished of 120 gives 25.
                    String percentage = String.format("%.0f",
                            (orderFinished*1.0)/(orderCount*1.0)*100.0);

                    ImageView check = findViewById(R.id.ivUserStatusDone);
                    check.setVisibility(View.GONE);
                    String status;
                    // Status order: finished at or above the count means Done, a non-negative
                    // count means in progress, and a negative one means Inactive. With 30 of 120
                    // the text reads "In processing 25% (30/120 completed)...".
                    if(orderFinished>=orderCount) {
                        status = "Done";
                        check.setVisibility(View.VISIBLE);
                    } else {
                        // A count of 0 of 0 already matched the Done branch, so reaching this
                        // branch means finished is below the count.
                        if (orderFinished >= 0) {
                            status = "In processing " + percentage + "% (" + orderFinished.toString() + "/" + orderCount.toString() + " completed)...";
                        } else {
                            status = "Inactive";
                        }
                    }
                    orderStatusText.setText(String.valueOf(status));
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        });

        items = new ArrayList<ChannelItem>();
        subscribers = new ArrayList();
        adapter = new SubsAdapter();
        ListView listView = findViewById(R.id.listView);
        adapter = new SubsAdapter();
        listView.setAdapter(adapter);
        items.clear();
        this.subscribers.clear();
        // The registration is kept so onDestroy can detach this query.
        subsListener = firestore.collection("1000SUBS_SUBS_TO").whereEqualTo("ORDER_DOCUMENT_ID", campaign.orderDocumentId).addSnapshotListener(new ChannelListListener(this));
        ImageView imageView = findViewById(R.id.imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens whatever nameText shows, which onCreate set to campaign.url, in any app
                // that handles VIEW for that URI.
                Intent webIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse(nameText.getText().toString()));
                startActivity(webIntent);
            }
        });
    }

    @Override
    public final void onDestroy() {
        // Removing both listeners stops Firestore from calling back into views of a finished
        // activity. Both fields are set unconditionally in onCreate.
        orderListener.remove();
        subsListener.remove();
        super.onDestroy();
    }

    /**
     * Downloads one image URL on a background thread and puts the result into the given ImageView
     * on the main thread with a short animation.
     */
    public final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

        public ImageView imageView;

        public ImageLoadTask(ImageView imageview) {
            this.imageView = imageview;
        }

        @Override
        public final Bitmap doInBackground(String... urls) {
            String imageURL = urls[0];
            // Stays null when the URL cannot be opened or decoded, so onPostExecute then clears
            // the image.
            Bitmap bitmap = null;
            try {
                // Download Image from URL
                InputStream input = new URL(imageURL).openStream();
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        public final void onPostExecute(Bitmap result) {
            Animation animation = AnimationUtils.loadAnimation(Campaign_User_SubsActivity.this, R.anim.anim_video_row_selected);
            imageView.setAnimation(animation);
            imageView.setImageBitmap(result);
        }
    }

    /**
     * Reads the activity's items list directly. getCount and getView are all the ListView uses, so
     * getItem and getItemId return placeholders.
     */
    public final class SubsAdapter extends BaseAdapter {

        public SubsAdapter() {
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is ignored. Each row therefore
            // also starts its own thumbnail download.
            View view = getLayoutInflater().inflate(R.layout.layout_user_item_row, null);
            ChannelItem channel = items.get(position);

            TextView titleText = view.findViewById(R.id.tvTitle);
            titleText.setText(channel.title);

            ImageView thumbnail = view.findViewById(R.id.iconImage);

            TextView statusText = view.findViewById(R.id.tvContact);
            // viewOk is checked first and wins over addAction. Otherwise addAction "1" means
            // subscribed, and any other value picks the text by rewarded.
            if(channel.viewOk) {
                statusText.setText("View OK");
            } else {
                if (channel.addAction.equals("1")) {
                    statusText.setText("Subscribe Ok");
                    statusText.setTextColor(Color.BLACK);
                } else {
                    if(!channel.viewOk) {
                        // rewarded is a Boolean object, so equals(Boolean.TRUE) is true only for
                        // TRUE and false for FALSE.
                        if (channel.rewarded.equals(Boolean.TRUE)) {
                            statusText.setText("Subscribe NOT OK, 110 COINS sent you, you already got it");
                            statusText.setTextColor(Color.BLUE);
                        } else {
                            statusText.setText("Subscribe NOT OK, 110 COINS sent you, please go to 'Get Coins' to get it");
                            statusText.setTextColor(Color.RED);
                        }
                    }
                }
            }
            // The field is reassigned for each row, so it refers to the button of the row built
            // last.
            okButton = view.findViewById(R.id.btn_ok);
            okButton.setOnClickListener(new EmptyClickListener());

            // A null imageUrl is treated like an empty one, so no download starts and the layout's
            // icon stays.
            String imgUrl = channel.imageUrl==null?"":channel.imageUrl;
            if(!imgUrl.equals("")) {
                new ImageLoadTask(thumbnail).execute(imgUrl);
            }

            return view;
        }
    }
}
