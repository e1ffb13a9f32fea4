package vn.zalnorio.a1000subs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

import vn.zalnorio.a1000subs.ui.submain_home.VideoOrder;

public class Main_Webview extends AppCompatActivity {
    public Button confirmButton;
    public WebView webView;
    public View soundOverlay;
    public TextView statusText;
    public ProgressDialog progressDialog;
    public FirebaseAuth auth;
    public boolean pageLoaded = false;
    public int coins = 0;
    public int countdown = 0;
    public String userEmail;
    public VideoOrder videoInfo;
    public FirebaseFirestore firestore;


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();
        userEmail = auth.getCurrentUser().getEmail();
        setContentView(R.layout.activity_webview);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Processing...");
        videoInfo = new VideoOrder();
        videoInfo = (VideoOrder) getIntent().getSerializableExtra("1");
        statusText =  findViewById(R.id.book_set_title);
        final String url = videoInfo.videoUrl;
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        confirmButton = findViewById(R.id.comfirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countdown > 0) return;
                Context dialogContext = new AlertDialog.Builder(Main_Webview.this).getContext();
                LayoutInflater inflater = (LayoutInflater) dialogContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String viewContent = "Steps must be completed to get coins\n1 - Login YOUTUBE using gmail "+userEmail+"\n" +
                        "2 - Subscribe VIDEO done\n\n" +
                        "Next press 'CONFIRM SUBSCRIBE DONE'.";

                GoogleSignInAccount account = com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(getApplication());
                String myChannelTitle = account == null ? null : account.getDisplayName();
                String myChannelIconUrl = account == null || account.getPhotoUrl() == null ? null : account.getPhotoUrl().toString();

                com.google.firebase.firestore.CollectionReference paymentHistory = firestore.collection("PAYMENT_HIS");
                HashMap<String, Object> paymentData = new HashMap<>();
                paymentData.put("COINS", coins);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
                String time = dateFormat.format(new Date());
                paymentData.put("DATETIME", time);
                paymentData.put("EMAIL", userEmail);
                paymentData.put("SOURCE", "SUBS");
                com.google.firebase.firestore.DocumentReference paymentRef = paymentHistory.document();
                paymentRef.set(paymentData);

                Toast.makeText(Main_Webview.this, (coins > 0 ? "+" : "") + coins + " COINS", Toast.LENGTH_SHORT).show();
                com.google.firebase.firestore.DocumentReference userRef = firestore.collection("PUPLIC_USER").document(userEmail);
                userRef.update("COINS", com.google.firebase.firestore.FieldValue.increment(coins));


                 dateFormat = new SimpleDateFormat("yyyy.MM.dd");
                 time = dateFormat.format(new Date());
                 final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                 final com.google.firebase.firestore.CollectionReference subsToCollection = firestore.collection("1000SUBS_SUBS_TO");
                HashMap<String, Object> subsToData = new HashMap<>();
                subsToData.put("MYEMAIL", userEmail);
                subsToData.put("CUSCHANEL_ID", videoInfo.channelId);
                subsToData.put("CUSEMAIL", videoInfo.email );
                subsToData.put("TIME", time);
                subsToData.put("CUSVIDEO_TITLE", videoInfo.title);
                subsToData.put("IS_SUBS", coins > 0 ? "1" : "0");
                subsToData.put("IS_REPAYMENT", false);
                subsToData.put("ORDER_DOCUMENT_ID", videoInfo.documentId);
                subsToData.put("MYCHANNEL_TITLE", myChannelTitle);
                subsToData.put("MYCHANNEL_ICON_URL", myChannelIconUrl);
                subsToData.put("ONLY_VIEW", false);
                subsToData.put("VIEW_TIME_SET", videoInfo.position);
                subsToData.put("YOUTUBE_ID", videoInfo.youtubeId);
                final com.google.firebase.firestore.DocumentReference subsToRef = subsToCollection.document();
                subsToRef.set(subsToData);

                final com.google.firebase.firestore.DocumentReference orderDoc = firestore.collection("1000SUBS_ORDER").document(videoInfo.documentId);
                if (coins > 0) orderDoc.update("ORDER_FINISHED", com.google.firebase.firestore.FieldValue.increment(1L));

                // Deactivate the order once all requested subscriptions are done
                orderDoc.get().addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.DocumentSnapshot>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> task) {
                        Long orderCount = task.isSuccessful() ? task.getResult().getLong("ORDER_COUNT") : null;
                        Long orderDone = task.isSuccessful() ? task.getResult().getLong("ORDER_FINISHED") : null;
                        if (orderCount != null && orderDone != null && orderDone >= orderCount) {
                            com.google.firebase.firestore.DocumentReference orderRef = firestore.collection("1000SUBS_ORDER").document(videoInfo.documentId);
                            orderRef.update("ACTIVE", 0);
                        }
                    }
                });
                Intent resultIntent = new Intent();
                resultIntent.putExtra("confirmed", true);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }

        });
        progressDialog.show();
        countdown = ThreadLocalRandom.current().nextInt(61, 70);
        soundOverlay = findViewById(R.id.soundOverlay);
        soundOverlay.setOnTouchListener(new TouchBlocker());
        final Boolean[] alreadyTouched = {false};
        statusText.setText("Touch SOUND ON to begin...");
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                WebView.HitTestResult hitResult = ((WebView) view).getHitTestResult();
                Log.e("DEBUG_HIT", "HitTestResult, " + hitResult.getExtra() + ", x=" + String.valueOf(motionEvent.getX()) + ", y=" + String.valueOf(motionEvent.getY())+ " event =" + motionEvent.toString());
                double touchY = motionEvent.getY();
                boolean isSoundOn = touchY > 0 & touchY<800;
                if (isSoundOn && !alreadyTouched[0]) {
                    soundOverlay.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new WebviewCountdownRunnable(Main_Webview.this), 1000); // 1000ms = 1 second
                    alreadyTouched[0] = true; // Prevent future activations
                }
                return false; // allow WebView to still consume the event
            }
        });

        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onLoadResource(WebView view, String resourceUrl) {
                Log.e("DEBUG", "onLoadResource "+resourceUrl);
                if (resourceUrl.contains("https://m.youtube.com/youtubei/v1/subscription/subscribe?")) {
                    if (countdown == 0) {
                        coins = 70;
                        confirmButton.callOnClick();
                    } else {
                        Toast.makeText(Main_Webview.this, "Please tab sound on and counter down Ok, then subscribe to get coins.", Toast.LENGTH_SHORT).show();
                    }
                }
                else if (resourceUrl.contains("https://m.youtube.com/youtubei/v1/subscription/unsubscribe?key=")) {
                    coins = -150;
                    Toast.makeText(Main_Webview.this, "Never unsubscribe channel using 1000subs, you will be deducted a big coins $150 ", Toast.LENGTH_SHORT).show();
                    confirmButton.callOnClick();
                } else if (pageLoaded) {
                    if (resourceUrl.contains("https://m.youtube.com/watch")) {
                        Toast.makeText(Main_Webview.this, "Please don't go to other video", Toast.LENGTH_SHORT).show();
                        webView.loadUrl(url);
                    }
                }
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                if (webView.getProgress() == 100) {
                    pageLoaded = true;
                    progressDialog.dismiss();
                }
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Log.e("DEBUG", "shouldOverrideUrlLoading "+url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        webView.loadUrl(url);
    }
}
