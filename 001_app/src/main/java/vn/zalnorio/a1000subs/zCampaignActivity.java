package vn.zalnorio.a1000subs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.datepicker.k_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import app.base.ActivityRef;

import app.callbacks.HistoryAdapter;
import app.callbacks.ItemClickHandler;
import app.callbacks.SnapshotListener;

import java.util.ArrayList;

/**
 * Lists the signed-in user's campaigns and handles clicks on their rows.
 */
public class zCampaignActivity extends ActivityRef implements ItemClickHandler {
    public FirebaseFirestore firestore2;
    public CollectionReference campaignCollection2;
    public CollectionReference historyCollection;
    public HistoryAdapter adapter2;
    public GoogleSignInAccount account;
    public ArrayList campaigns2;
    public View emptyView2;
    public boolean paypalEnabled2;
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.campaign_activity);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        actionBar().setHomeAsUp(true);
        actionBar().enableHomeButton();
        actionBar().setTitleText(getResources().getString(R.string.my_campaigns));
        // getExtras() is used directly, so the launching intent must carry extras. A missing
        // "enb_paypal" key reads as false.
        paypalEnabled2 = getIntent().getExtras().getBoolean("enb_paypal");
        firestore2 = FirebaseFirestore.getInstance(); // Khởi tạo Firebase instance
        campaignCollection2 = firestore2.collection("CAMPAIGN"); // Collection cho campaigns
        historyCollection = firestore2.collection("CAMPAIGN_HIS");
        // The email is used below with no null check, so this screen needs a signed-in Google
        // account.
        account = GoogleSignIn.getLastSignedInAccount(getApplication());
        campaigns2 = new ArrayList<>();
        // ============================================================ nút thêm mới
        ((FloatingActionButton) findViewById(R.id.fab_add)).setOnClickListener(new k_2(this, 8));
        // The list is emptied before the listener is attached, so the snapshot callback starts
        // from nothing.
        campaigns2.clear(); // Xóa dữ liệu cũ trong danh sách
        // Shows newest first by START_AT, at most 100 rows. Filtering on EMAIL while ordering by
        // START_AT needs a matching composite index in Firestore.
        campaignCollection2.whereEqualTo("EMAIL", account.getEmail())
                .orderBy("START_AT", Query.Direction.DESCENDING)
                .limit(100)
                .addSnapshotListener(new SnapshotListener(this, 2));
        RecyclerView recyclerView = findViewById(R.id.camapign_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter2 = new HistoryAdapter();
        adapter2.inflater = LayoutInflater.from(this);
        // The adapter holds the same list object the snapshot listener fills, not a copy.
        adapter2.items = campaigns2;
        adapter2.activity = this;
        FirebaseFirestore instance = FirebaseFirestore.getInstance();
        GoogleSignIn.getLastSignedInAccount(this);
        adapter2.campaignCollection = instance.collection("CAMPAIGN");
        adapter2.clickListener = this;
        recyclerView.setAdapter(adapter2);
        emptyView2 = (View) findViewById(R.id.empty);
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The Up button hands "ads"="1" back to the caller with RESULT_OK.
        if (itemId == android.R.id.home) {
            Intent intent = new Intent();
            intent.putExtra("ads", "1");
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



}
