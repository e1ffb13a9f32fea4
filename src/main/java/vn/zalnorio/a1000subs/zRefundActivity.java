package vn.zalnorio.a1000subs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import app.callbacks.FirestoreListener2;
import app.callbacks.TransactionAdapter;
import app.callbacks.ActivityHost;

import java.util.ArrayList;

/**
 * Lists documents from the REFUND collection whose CUSTOMER_EMAIL matches the signed-in Google
 * account.
 */
public class zRefundActivity extends AppCompatActivity {
    // Khai báo biến transactionAdapter, là đối tượng adapter cho giao dịch
    public TransactionAdapter transactionAdapter;
    // Khai báo biến refundsRef, là tham chiếu đến collection "REFUND" trong Firestore, dùng để lưu trữ thông tin hoàn trả
    public CollectionReference refundsRef;
    // Khai báo biến signedInAccount, là đối tượng tài khoản đăng nhập của ứng dụng Google Sign In
    public GoogleSignInAccount signedInAccount;
    // Khai báo biến refunds , là đối tượng danh sách lưu trữ thông tin hoàn trả từ Firestore
    public ArrayList refunds;
    // ActivityHost (mode 4) refreshes the list through this name; it holds the same adapter as transactionAdapter.
    public TransactionAdapter adapter;
    // The REFUND listener, removed when the screen is destroyed.
    public ListenerRegistration refundListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Đặt giao diện cho màn hình là tài nguyên đã được xác định trước là R.layout.activity_refund
        setContentView(R.layout.activity_refund);
        // Đặt nút quay lại ở góc trên bên trái của action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Cho phép sử dụng nút quay lại ở góc trên bên trái của action bar
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Set tiêu đề cho màn hình là tài nguyên đã được xác định trước là R.string.orders
        getSupportActionBar().setTitle(getString(R.string.orders));
        // Set màu cho thanh điều hướng
        getWindow().setNavigationBarColor(getResources().getColor(R.color.GlacierBlue));

        // Tạo tham chiếu đến collection "REFUND" trong Firestore
        refundsRef = FirebaseFirestore.getInstance().collection("REFUND");
        // There is no null check, so opening this screen without a prior Google sign-in fails on
        // getEmail below.
        // Lấy tài khoản đăng nhập của ứng dụng Google Sign In
        signedInAccount = GoogleSignIn.getLastSignedInAccount(getApplication());
        // Tạo một đối tượng ArrayList để lưu trữ dữ liệu hoàn trả từ Firestore
        refunds = new ArrayList();
        // Xoá dữ liệu hiện tại trong ArrayList refunds
        refunds.clear();

        // The snapshot listener keeps reporting changes after the first result, until onDestroy
        // removes it.
        // Đăng ký một Listener Snapshot để theo dõi dữ liệu hoàn trả từ Firestore
        refundListener = refundsRef.whereEqualTo("CUSTOMER_EMAIL", signedInAccount.getEmail()).addSnapshotListener(new ActivityHost(this, 4));

        // Lấy RecyclerView từ giao diện
        RecyclerView recyclerView = findViewById(R.id.recyclerViewx);
        // Set LayoutManager cho RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the refunds list object itself, not a copy.
        // Khởi tạo TransactionAdapter với danh sách hoàn trả
        TransactionAdapter adapter = new TransactionAdapter();
        adapter.coins = 0;
        adapter.keyCoins = 0;
        adapter.inflater = LayoutInflater.from(this);
        adapter.items = refunds;
        adapter.context = this;
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        adapter.firestore = firestore;
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        adapter.account = account;
        // Huỷ listener cũ trước khi theo dõi tài liệu USERX của người dùng
        if (adapter.userListener != null) {
            adapter.userListener.remove();
        }
        adapter.userListener = firestore.collection("USERX").document(account.getEmail())
                .addSnapshotListener(new FirestoreListener2(adapter, 0));
        // Huỷ listener cũ trước khi theo dõi tài liệu PUPLIC_USER của người dùng
        if (adapter.publicUserListener != null) {
            adapter.publicUserListener.remove();
        }
        adapter.publicUserListener = firestore.collection("PUPLIC_USER").document(account.getEmail())
                .addSnapshotListener(new FirestoreListener2(adapter, 1));
        // Set TransactionAdapter cho RecyclerView
        transactionAdapter = adapter;
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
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

    @Override
    public void onDestroy() {
        // The three listeners onCreate added go with the screen.
        refundListener.remove();
        transactionAdapter.userListener.remove();
        transactionAdapter.publicUserListener.remove();
        super.onDestroy();
    }
}
