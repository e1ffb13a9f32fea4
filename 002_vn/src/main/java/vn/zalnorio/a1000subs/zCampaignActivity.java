package vn.zalnorio.a1000subs;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

public class zCampaignActivity extends androidx.appcompat.app.j implements CampaignAdapter2.CampaignSelectListener {
    public CampaignAdapter2 adapter;
    public ArrayList<CampaignItem2> campaigns;
    public com.google.firebase.firestore.b campaignCollection;
    public com.google.firebase.firestore.b campaignHistoryCollection;
    public View emptyView;
    public FirebaseFirestore firestore;
    public GoogleSignInAccount account;
    public boolean paypalEnabled;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_campaigns);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorAppBg));
        L().p(true);
        L().r();
        L().y(getResources().getString(R.string.title_activity_campaigns));

        Bundle extras = getIntent().getExtras();
        this.paypalEnabled = extras.getBoolean("enb_paypal");
        this.firestore = FirebaseFirestore.b();
        this.campaignCollection = this.firestore.a("CAMPAIGN");
        this.campaignHistoryCollection = this.firestore.a("CAMPAIGN_HIS");
        this.account = com.google.android.gms.auth.api.signin.a.a(getApplication());
        this.campaigns = new ArrayList<>();

        ((FloatingActionButton)findViewById(R.id.fab)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(zCampaignActivity.this,
                        zCampaignCreateActivity.class);
                intent.putExtra("enb_paypal", zCampaignActivity.this.paypalEnabled);
                zCampaignActivity.this.startActivity(intent);
            }
        });
        this.campaigns.clear();

        this.campaignCollection
                .l("EMAIL",this.account.v)
                .f("START_AT", 2)
                .d(100L)
                .a(new CampaignListListener(this));

        RecyclerView campaignRecycle = (RecyclerView) findViewById(R.id.campaignRecycle);
        campaignRecycle.setLayoutManager(new LinearLayoutManager(1));
        this.adapter =
                new CampaignAdapter2(this, this.campaigns);
        this.adapter.listener = this;
        campaignRecycle.setAdapter(this.adapter);
        this.emptyView = findViewById(R.id.empty_view);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        Intent result = new Intent();
        result.putExtra("ads", "1");
        setResult(-1, result);
        finish();
        return true;
    }
}
