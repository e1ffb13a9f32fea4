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

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class Campaign_User_SubsActivity extends AppCompatActivity {
    public Button closeButton;
    public CampaignDetail campaign;
    public ArrayList<ChannelItem> channelItems;
    public FirebaseFirestore firestore;
    public SubsAdapter adapter;
    public TextView urlText;
    public ImageView thumbnail;

    public Button actionButton;
    public TextView statusText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427358);
        closeButton = (Button)findViewById(2131230915);
        Intent intent = getIntent();
        campaign = (CampaignDetail)intent.getSerializableExtra("1");
        TextView textView = (TextView)findViewById(2131231634);
        textView.setText(campaign.title);
        textView = (TextView)findViewById(2131231632);
        textView.setText(campaign.name);
        urlText = (TextView)findViewById(2131231633);
        urlText.setText(campaign.url);
        thumbnail = (ImageView)findViewById(2131231132);
        if(!campaign.imageUrl.equals("")){
            new ImageLoadTask(thumbnail).execute(campaign.imageUrl);
        }
        textView = (TextView)findViewById(2131231636);
        if (campaign.viewTime) {
            textView.setText("Increase VIEWTIME");
        } else {
            textView.setText("Increase SUBS");
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Campaign_User_SubsActivity.this.finish();
            }
        });
        statusText = (TextView)findViewById(2131231635);
        final CampaignDetail current = campaign;
        firestore = FirebaseFirestore.b();

        // Watch the order document and show its progress
        firestore.a("1000SUBS_ORDER").n(campaign.orderDocumentId).a(new com.google.firebase.firestore.h() {
            @Override
            public final void a(Object o, com.google.firebase.firestore.m e) {
                com.google.firebase.firestore.g snapshot = (com.google.firebase.firestore.g) o;
                try {
                    Long orderCount = snapshot.h("ORDER_COUNT");
                    Long orderFinished = snapshot.h("ORDER_FINISHED");
                    String percentage = String.format("%.0f",
                            (orderFinished*1.0)/(orderCount*1.0)*100.0);

                    ImageView check = (ImageView)findViewById(2131231124);
                    check.setVisibility(View.GONE);
                    String status;
                    if(orderFinished>=orderCount) {
                        status = "Done";
                        check.setVisibility(View.VISIBLE);
                    } else {
                        if (orderFinished >= 0) {
                            status = "In processing " + percentage + "% (" + orderFinished.toString() + "/" + orderCount.toString() + " completed)...";
                        } else {
                            status = "Inactive";
                        }
                    }
                    CharSequence s = status;
                    statusText.setText(String.valueOf(s));
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        });

        channelItems = new ArrayList<ChannelItem>();
        adapter = new SubsAdapter();
        ListView listView = (ListView)findViewById(2131231192);
        adapter = new SubsAdapter();
        listView.setAdapter(adapter);
        channelItems.clear();
        firestore.a("1000SUBS_SUBS_TO").l("ORDER_DOCUMENT_ID", current.orderDocumentId).a(new ChannelListListener(this));
        ImageView imageView = (ImageView)findViewById(2131231111);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent webIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse(urlText.getText().toString()));
                startActivity(webIntent);
            }
        });
    }

    public final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

        public ImageView imageView;

        public ImageLoadTask(ImageView imageview) {
            this.imageView = imageview;
        }

        @Override
        public final Bitmap doInBackground(String... strings) {
            String imageURL = strings[0];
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
            Animation rotate = AnimationUtils.loadAnimation(Campaign_User_SubsActivity.this, 2132017152);
            imageView.setAnimation(rotate);
            imageView.setImageBitmap(result);
        }
    }

    public final class SubsAdapter extends BaseAdapter {

        public SubsAdapter() {
        }

        @Override
        public final int getCount() {
            return channelItems.size();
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

            View view = getLayoutInflater().inflate(2131427404, null);
            ChannelItem channel = channelItems.get(position);

            TextView titleText = (TextView)view.findViewById(2131231589);
            titleText.setText(channel.title);

            ImageView thumbnail = (ImageView)view.findViewById(2131231106);

            TextView statusText =(TextView)view.findViewById(2131231588);
            if(channel.viewOk) {
                statusText.setText("View OK");
            } else {
                if (channel.addAction.equals("1")) {
                    statusText.setText("Subscribe Ok");
                    statusText.setTextColor(Color.BLACK);
                } else {
                    if(!channel.viewOk) {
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
            actionButton = (Button)view.findViewById(2131230886);
            actionButton.setOnClickListener(new EmptyClickListener());

            String imgUrl = channel.imageUrl==null?"":channel.imageUrl;
            if(!imgUrl.equals("")) {
                new ImageLoadTask(thumbnail).execute(imgUrl);
            }

            return view;
        }
    }
}
