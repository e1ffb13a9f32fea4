package vn.zalnorio.a1000subs;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

/**
 * Lists documents from the REFUND collection whose CUSTOMER_EMAIL matches the signed-in Google
 * account.
 */
public class zRefundActivity extends AppCompatActivity {
    public GoogleSignInAccount account;
    public CollectionReference database;
    public ArrayList<RefundItem> refunds;
    public UserListAdapter refundAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zre_fragment_refund);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.action_refund));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.dashboard_bottom_bg));

        database = FirebaseFirestore.getInstance().collection("REFUND");
        // There is no null check, so opening this screen without a prior Google sign-in fails on
        // getEmail below.
        account = GoogleSignIn.getLastSignedInAccount(getApplication());
        refunds = new ArrayList<>();
        refunds.clear();

        // The snapshot listener keeps reporting changes after the first result and is not tied to
        // any lifecycle here.
        database.whereEqualTo("CUSTOMER_EMAIL", account.getEmail()).
                addSnapshotListener(new RefundListener(this));

        RecyclerView refundList = (RecyclerView) findViewById(R.id.list_refund);
        refundList.setLayoutManager(new LinearLayoutManager(1));
        // The adapter gets the refunds list object itself, not a copy.
        refundAdapter = new UserListAdapter(this, refunds);
        refundList.setAdapter(refundAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
