/*
 * Shows one campaign's details, passed in through the launching Intent, and lists its history
 * records. onCreate reads the Campaign, converts its GMT start and end times to the device zone,
 * and fills the labels, thumbnail and progress bar from its amounts. It also picks a type label.
 * It then attaches a Firestore snapshot listener on CAMPAIGN_HIS, hands the shared historyItems
 * list to a FeedAdapter, and loads a banner ad. The listener registration is removed in onDestroy,
 * and the action bar's up arrow closes the screen.
 */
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
import app.callbacks.TargetClickListener;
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

public class zCampaignDetail extends AppCompatActivity {
    public TextView typeText,targetText,completedText,startText,endText;
    public ProgressBar progressBar;
    public ImageView thumbnailImage, completeIcon;
    public FeedAdapter adapter;
    /**
     * The adapter's items field refers to this same list, so its contents are what the
     * RecyclerView shows. It is cleared before the history listener is attached.
     */
    public ArrayList historyItems;
    public Campaign campaign;
    public CollectionReference historyCollection;
    public final String adType = "Interstitial";
    public ProgressDialog progressDialog;
    /**
     * Assigned in onCreate and detached in onDestroy.
     */
    public ListenerRegistration historyListener;
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.campaign_detail);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.info_campaign);

        historyCollection = FirebaseFirestore.getInstance().collection("CAMPAIGN_HIS");
        GoogleSignIn.getLastSignedInAccount(getApplication());

        historyItems = new ArrayList();

        // Extra "1" must hold a Campaign. Without it this is null, and the field reads below
        // throw.
        this.campaign = (Campaign) getIntent().getSerializableExtra("1");
        findViewById(R.id.iv_ads_detail).setOnClickListener(new TargetClickListener(this, 9));
        this.startText = findViewById(R.id.start_time);
        this.endText = findViewById(R.id.finish_time);
        this.targetText = findViewById(R.id.actual);
        this.completedText = findViewById(R.id.target);
        this.typeText = findViewById(R.id.status);
        this.thumbnailImage = findViewById(R.id.img_thumbnail);
        this.completeIcon = findViewById(R.id.finishedIcon);
        this.progressBar = findViewById(R.id.progress_bar);
        // gmtFormat reads the stored strings as GMT and localFormat writes them in the device
        // zone, with the same pattern. With a device zone of UTC+7, a stored time of 03.04.05
        // becomes 10.04.05.
        DateFormat gmtFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
        gmtFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
        DateFormat localFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
        localFormat.setTimeZone(TimeZone.getDefault());
        String startDate = "";
        String endDate = "";
        // startTime's value ends up in startText and endTime's in endText. Both use the "yyyy.MM.dd
        // HH.mm.ss" format.
        String startTime = this.campaign.startTime;
        String endTime = this.campaign.endTime;

        // A parse failure skips the rest of this block. If the start time fails, both labels show
        // an empty value. If only the end time fails, just the end label stays empty.
        try {
            startTime = localFormat.format(gmtFormat.parse(startTime));
            // the converted value is shown when it cannot be localized
            startDate = startTime;
            startDate = localFormat.parse(startTime).toLocaleString();

            // An end time of "-" is shown as it is and never parsed, so campaigns without an end
            // skip the conversion.
            if (endTime.equals("-")) {
                endDate = "-";
            } else {
                endTime = localFormat.format(gmtFormat.parse(endTime));
                endDate = endTime;
                endDate = localFormat.parse(endTime).toLocaleString();
            }
        } catch (ParseException | java.text.ParseException e) {
            e.printStackTrace();
        }

        this.startText.setText(getApplicationContext().getResources().getString(R.string.start_time) + " " + startDate);
        this.endText.setText(getApplicationContext().getResources().getString(R.string.finish_time) + " " + endDate);
        this.targetText.setText(getApplicationContext().getResources().getString(R.string.show_actual) + " " + String.valueOf(this.campaign.amountSet));
        // Reaching or passing the target shows the finished icon. With amountSet 1000, an
        // amountActual of 1000 shows it, while 999 hides it with INVISIBLE, which keeps its space
        // in the layout.
        if (this.campaign.amountActual >= this.campaign.amountSet) {
            this.completeIcon.setVisibility(View.VISIBLE);
            this.completedText.setText(getApplicationContext().getResources().getString(R.string.show_target) + " " + String.valueOf(this.campaign.amountActual));
        } else {
            this.completeIcon.setVisibility(View.INVISIBLE);
            this.completedText.setText(getApplicationContext().getResources().getString(R.string.remaining_time) + " " + String.valueOf(this.campaign.amountActual));
        }

        Picasso.get().load(this.campaign.thumbnailUrl).into(this.thumbnailImage);
        // Both amounts are cast to int for the bar. A target of 1000 with 250 done gives a
        // quarter-full bar, and a progress above max is drawn as full.
        this.progressBar.setMax((int) this.campaign.amountSet);
        this.progressBar.setProgress((int) this.campaign.amountActual);
        // type 0 to 5 picks the type label. Any other value leaves the layout's own text.
        if (this.campaign.type == 0) {
            this.typeText.setText(R.string.type_img_title);
        } else if (this.campaign.type == 1) {
            this.typeText.setText(R.string.type_img_title_2);
        } else if (this.campaign.type == 2) {
            this.typeText.setText(R.string.type_video_title);
        } else if (this.campaign.type == 3) {
            this.typeText.setText(R.string.other_title);
        } else if (this.campaign.type == 4) {
            this.typeText.setText(R.string.ip_title);
        } else if (this.campaign.type == 5) {
            this.typeText.setText(R.string.rv_title);
        }
        this.historyItems.clear();
        // Requests up to the 100 newest history documents whose DOCUMENT_ID equals this campaign's
        // id, ordered by DATETIME descending. The registration is kept so onDestroy can detach it.
        this.historyListener = historyCollection.whereEqualTo("DOCUMENT_ID", this.campaign.documentId)
                .orderBy("DATETIME", Query.Direction.DESCENDING)
                .limit(100)
                .addSnapshotListener(new ActivityHost(this, 3));

        RecyclerView recyclerView = findViewById(R.id.campaign_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeedAdapter();
        adapter.inflater = LayoutInflater.from(this);
        // The adapter gets the list instance itself rather than a copy, so it sees whatever the
        // history listener places in historyItems.
        adapter.items = historyItems;
        recyclerView.setAdapter(adapter);
        AdView adView = findViewById(R.id.adView);
        ProgressDialog adLoadingDialog = new ProgressDialog(this);
        // Mobile Ads is initialized before the banner request is built and loaded into adView.
        MobileAds.initialize(this, new AdInitListener());
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public final void onDestroy() {
        // Removing the registration stops snapshot callbacks from reaching this activity after it
        // is destroyed.
        this.historyListener.remove();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate finishes this screen. Every other item goes to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



}
