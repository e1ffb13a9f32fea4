/*
 * Lists the signed-in Google user's campaigns from the Firestore CAMPAIGN collection in a
 * RecyclerView and lets the user start a new one. onCreate wires everything: it reads a PayPal
 * flag from the launching intent, queries campaigns matching the account email, and hands live
 * snapshot updates to a CampaignListListener built on this activity, whose campaigns list backs
 * the CampaignAdapter. The floating button passes the PayPal flag on to zCampaignCreateActivity,
 * and the up arrow closes the screen with a result for the caller.
 */
package vn.zalnorio.a1000subs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.HistoryAdapter;
import app.callbacks.ItemClickHandler;

import java.util.ArrayList;

public class zCampaignActivity extends AppCompatActivity implements CampaignAdapter.CampaignSelectListener, ItemClickHandler {
    public CampaignAdapter adapter;
    public ArrayList<app.callbacks.Campaign> campaigns;
    public com.google.firebase.firestore.CollectionReference campaignCollection;
    public com.google.firebase.firestore.CollectionReference campaignHistoryCollection;
    public View emptyView;
    public FirebaseFirestore firestore;
    public GoogleSignInAccount account;
    public boolean paypalEnabled;
    public CollectionReference campaignsRef;
    public CollectionReference historyCollection;
    public HistoryAdapter historyAdapter;
    public ArrayList campaignItems;
    public View emptyMessage;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.campaign_activity);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.my_campaigns));

        // The launching intent must carry extras, but getBoolean yields false if the enb_paypal
        // key is absent.
        paypalEnabled = getIntent().getExtras().getBoolean("enb_paypal");
        firestore = FirebaseFirestore.getInstance(); // Khởi tạo Firebase instance
        this.campaignCollection = this.firestore.collection("CAMPAIGN");
        this.campaignHistoryCollection = this.firestore.collection("CAMPAIGN_HIS");
        campaignsRef = firestore.collection("CAMPAIGN"); // Collection cho campaigns
        historyCollection = firestore.collection("CAMPAIGN_HIS");
        account = GoogleSignIn.getLastSignedInAccount(getApplication());
        this.campaigns = new ArrayList<>();
        campaignItems = new ArrayList<>();

        // ============================================================ nút thêm mới
        ((FloatingActionButton)findViewById(R.id.fab_add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(zCampaignActivity.this,
                        zCampaignCreateActivity.class);
                intent.putExtra("enb_paypal", zCampaignActivity.this.paypalEnabled);
                zCampaignActivity.this.startActivity(intent);
            }
        });
        this.campaigns.clear();
        campaignItems.clear(); // Xóa dữ liệu cũ trong danh sách

        // Only documents whose EMAIL equals the signed-in account's address are shown, newest
        // START_AT first, capped at 100, so a signed-in account is required here; filtering on one
        // field while ordering on another needs a Firestore composite index.
        this.campaignCollection
                .whereEqualTo("EMAIL",this.account.getEmail())
                .orderBy("START_AT", com.google.firebase.firestore.Query.Direction.DESCENDING)
                .limit(100L)
                .addSnapshotListener(new CampaignListListener(this));

        RecyclerView recyclerView = findViewById(R.id.camapign_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Firestore delivers snapshot events on the main thread after onCreate returns, so the
        // adapter built over the same campaigns list already exists when the first results arrive.
        this.adapter =
                new CampaignAdapter(this, this.campaigns);
        // Campaign selections in the list are routed back to this activity as the
        // CampaignSelectListener.
        this.adapter.listener = this;
        recyclerView.setAdapter(this.adapter);
        emptyMessage = findViewById(R.id.empty);
        // Both fields refer to the same empty-state view.
        this.emptyView = emptyMessage;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the toolbar up arrow returns RESULT_OK with ads set to 1; a system back press skips
        // this method and leaves the default cancelled result.
        if (itemId == android.R.id.home) {
            Intent intent = new Intent();
            intent.putExtra("ads", "1");
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        // Any other menu item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
