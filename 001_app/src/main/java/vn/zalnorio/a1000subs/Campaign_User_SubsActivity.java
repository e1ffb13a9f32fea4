package vn.zalnorio.a1000subs;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;

import compat.ActivityRef;

import app.callbacks.CampaignClickListener2;
import app.callbacks.CampaignDataListener2;
import app.callbacks.CampaignListAdapter;
import callbacks.ImageLoadTask;
import app.callbacks.UserInfo;

import java.util.ArrayList;

public class Campaign_User_SubsActivity extends ActivityRef {
    public  ImageView thumbnail2;
    public Button backButton;
    public  Button actionButton2;
    public TextView nameText;
    public  TextView statusText2;
    public UserInfo orderItem;
    public FirebaseFirestore firestore2;
    public ArrayList subscribers;
    public CampaignListAdapter adapter2;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_campaign_user_subs);
        this.backButton = this.findViewById(R.id.button13);
        orderItem = (UserInfo) getIntent().getSerializableExtra("1");
        TextView textView = this.findViewById(R.id.textView138);
        textView.setText(orderItem.imageUrl);
        TextView textView2 = this.findViewById(R.id.textView136);
        textView2.setText(orderItem.email);
        nameText = this.findViewById(R.id.textView137);
        nameText.setText(orderItem.name);
        this.thumbnail2 = this.findViewById(R.id.imageView4);
        if (!orderItem.startAt.equals("")) {
            new ImageLoadTask(this, thumbnail2, 1).execute(new String[]{orderItem.startAt});
        }
        TextView actionText = this.findViewById(R.id.textView140);
        if (orderItem.locked) {
            actionText.setText("Increase VIEWTIME");
        } else {
            actionText.setText("Increase SUBS");
        }
        this.backButton.setOnClickListener(new CampaignClickListener2(this, 0));
        this.statusText2 = this.findViewById(R.id.textView139);
        this.firestore2 = FirebaseFirestore.getInstance();
        this.firestore2.collection("1000SUBS_ORDER").document(orderItem.channelId).addSnapshotListener(new CampaignDataListener2(this,0));

        subscribers = new ArrayList();
        adapter2 = new CampaignListAdapter(this, 0);
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(adapter2 = new CampaignListAdapter(this, 0));
        this.subscribers.clear();
        this.firestore2.collection("1000SUBS_SUBS_TO").whereEqualTo("ORDER_DOCUMENT_ID", orderItem.channelId).addSnapshotListener(new CampaignDataListener2(this, 1));
        ((ImageView) this.findViewById(R.id.imageView)).setOnClickListener(new CampaignClickListener2(this, 1));
    }


}
