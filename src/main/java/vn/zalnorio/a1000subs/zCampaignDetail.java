package vn.zalnorio.a1000subs;

import android.app.ProgressDialog;
import android.net.ParseException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.material.datepicker.k_2;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.Campaign;
import app.callbacks.FeedAdapter;
import app.callbacks.ActivityHost;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import com.squareup.picasso.Picasso;

/**
 * Shows one campaign passed in the intent, plus its history entries.
 */
public class zCampaignDetail extends AppCompatActivity {
    public TextView statusText,targetText,remainingText,startText,endText;
    public ProgressBar progressBar2;
    public ImageView thumbnailImage, completeIcon;
    public FeedAdapter adapter2;
    public ArrayList historyItems;
    public Campaign campaign2;
    public CollectionReference historyCollection2;
    public final String adType2 = "Interstitial";
    public ProgressDialog progressDialog;
    public ListenerRegistration historyListener;
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.campaign_detail);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.info_campaign);

        historyCollection2 = FirebaseFirestore.getInstance().collection("CAMPAIGN_HIS");
        GoogleSignIn.getLastSignedInAccount(getApplication());

        historyItems = new ArrayList();

        // Extra "1" must hold a CampaignRecord. Without it this is null, and the field reads below
        // throw.
        this.campaign2 = (Campaign) getIntent().getSerializableExtra("1");
        ((ImageView) findViewById(R.id.iv_ads_detail)).setOnClickListener(new k_2(this, 9));
        this.startText = (TextView) findViewById(R.id.start_time);
        this.endText = (TextView) findViewById(R.id.finish_time);
        this.targetText = (TextView) findViewById(R.id.actual);
        this.remainingText = (TextView) findViewById(R.id.target);
        this.statusText = (TextView) findViewById(R.id.status);
        this.thumbnailImage = (ImageView) findViewById(R.id.img_thumbnail);
        this.completeIcon = (ImageView) findViewById(R.id.finishedIcon);
        this.progressBar2 = (ProgressBar) findViewById(R.id.progress_bar);
        // Stored times are read as GMT and shown in the device's default zone. For example,
        // 00.00.00 GMT shows as 07.00.00 in a UTC+7 zone.
        DateFormat dateFormat1 = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
        dateFormat1.setTimeZone(TimeZone.getTimeZone("gmt"));
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
        dateFormat2.setTimeZone(TimeZone.getDefault());
        String date1 = "";
        String date2 = "";
        // link's value ends up in startText and channel's in endText. Both use the "yyyy.MM.dd
        // HH.mm.ss" format.
        String finish = this.campaign2.link;
        String start = this.campaign2.channel;

        try {
            finish = dateFormat2.format(dateFormat1.parse(finish));
            // the converted value is shown when it cannot be localized
            date1 = finish;
            date1 = dateFormat2.parse(finish).toLocaleString();

            // "-" is shown as it is and never parsed.
            if (start.equals("-")) {
                date2 = "-";
            } else {
                start = dateFormat2.format(dateFormat1.parse(start));
                date2 = start;
                date2 = dateFormat2.parse(start).toLocaleString();
            }
        } catch (ParseException | java.text.ParseException e) {
            e.printStackTrace();
        }

        this.startText.setText(getApplicationContext().getResources().getString(R.string.start_time) + " " + date1);
        this.endText.setText(getApplicationContext().getResources().getString(R.string.finish_time) + " " + date2);
        this.targetText.setText(getApplicationContext().getResources().getString(R.string.show_actual) + " " + String.valueOf(this.campaign2.actual));
        // completeIcon shows when target >= actual. The progress bar uses actual as its max and
        // target as its progress, so equal values give a full bar. The long values are truncated
        // by the int cast.
        if (this.campaign2.target >= this.campaign2.actual) {
            this.completeIcon.setVisibility(View.VISIBLE);
            this.remainingText.setText(getApplicationContext().getResources().getString(R.string.show_target) + " " + String.valueOf(this.campaign2.target));
        } else {
            this.completeIcon.setVisibility(View.INVISIBLE);
            this.remainingText.setText(getApplicationContext().getResources().getString(R.string.remaining_time) + " " + String.valueOf(this.campaign2.target));
        }

        Picasso.get().load(this.campaign2.description).into(this.thumbnailImage);
        this.progressBar2.setMax((int) this.campaign2.actual);
        this.progressBar2.setProgress((int) this.campaign2.target);
        // timestamp 0 to 5 picks the type label. Any other value leaves the layout's own text.
        if (this.campaign2.timestamp == 0) {
            this.statusText.setText(R.string.type_img_title);
        } else if (this.campaign2.timestamp == 1) {
            this.statusText.setText(R.string.type_img_title_2);
        } else if (this.campaign2.timestamp == 2) {
            this.statusText.setText(R.string.type_video_title);
        } else if (this.campaign2.timestamp == 3) {
            this.statusText.setText(R.string.other_title);
        } else if (this.campaign2.timestamp == 4) {
            this.statusText.setText(R.string.ip_title);
        } else if (this.campaign2.timestamp == 5) {
            this.statusText.setText(R.string.rv_title);
        }
        this.historyItems.clear();
        // History entries are matched by DOCUMENT_ID equal to the campaign name, newest first, at
        // most 100. Filtering on one field while ordering by another needs a composite index.
        this.historyListener = historyCollection2.whereEqualTo("DOCUMENT_ID", this.campaign2.name)
                .orderBy("DATETIME", Query.Direction.DESCENDING)
                .limit(100)
                .addSnapshotListener(new ActivityHost(this, 3));

        RecyclerView recyclerView = findViewById(R.id.campaign_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter2 = new FeedAdapter();
        adapter2.inflater = LayoutInflater.from(this);
        adapter2.items = historyItems;
        recyclerView.setAdapter(adapter2);
        AdView adView = findViewById(R.id.adView);
        ProgressDialog adLoadingDialog = new ProgressDialog(this);
        // The banner request is sent right after initialize without waiting for its callback.
        MobileAds.initialize(this, new AdInitListener());
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public final void onDestroy() {
        this.historyListener.remove();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



}
