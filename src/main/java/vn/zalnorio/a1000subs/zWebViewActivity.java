/*
 * Runs one YouTube campaign task. The task's video plays in a WebView, a countdown runs, and the
 * signed-in Google user is credited in Firestore. onCreate reads a CampaignInfo from the intent
 * extra "1", sets the title and button by campaign.type, loads the watch page, registers four
 * snapshot listeners on the user's USERX and PUPLIC_USER documents, and posts a CountdownRunnable
 * after five seconds. Leaving through the back key or the home arrow can credit a finished view
 * task and may show a complaint dialog. grantReward and recordPayment compare the amount with a
 * decoded limit, write to the payment ledger and the balance, and can record campaign history.
 * Many helper classes receive this activity and read or write its public fields.
 */
package vn.zalnorio.a1000subs;

import com.google.android.material.snackbar.Snackbar;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import app.callbacks.TargetClickListener;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;

import app.callbacks.CampaignInfo;
import app.callbacks.SubscribeWebViewClient;
import app.callbacks.CountdownRunnable;
import app.callbacks.WebViewDialogListener;
import app.callbacks.WebViewClickListener;
import app.callbacks.CoinsEventListener2;
import app.callbacks.CustomWebChromeClient;
import app.callbacks.TaskSuccessHandler;
import app.callbacks.DialogButtonListener;
import app.callbacks.QueryCompleteListener;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;


/**
 * Fields are public because the app.callbacks helpers constructed with this activity work on them
 * directly; several flags are written here but read only through those helpers.
 */
public class zWebViewActivity extends AppCompatActivity {
    public Button actionButton;
    public CardView cardView;
    public TextView titleView;
    public TextView statusView;
    public ImageView imageView;
    public TextView infoLink;
    public ProgressBar progressBar;
    public ProgressDialog loadingDialog;
    /**
     * Filled in onCreate from the intent; every history, refund and campaign write reads its
     * email, type, documentId, youtubeId or channelId, and the exit paths read timer and reward.
     */
    public CampaignInfo campaign;
    /**
     * Registration for the USERX snapshot listener built with CoinsEventListener2 mode 0; kept so
     * onDestroy can remove it.
     */
    public ListenerRegistration userListener;
    /**
     * grantReward reassigns this to a GMT "yyyy.MM.dd HH:mm:ss" formatter before using it for the
     * SUB_DATETIME stamp.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Starts equal to campaign.timer; the exit paths treat timer - duration as elapsed seconds and
     * duration <= 0 as a finished countdown, e.g. timer 60 and duration 45 gives 15 elapsed.
     */
    public long duration;
    /**
     * Set false in onResume and true in onStop, in step with paused.
     */
    public boolean activityStopped;
    public boolean activityDestroyed;
    public boolean clickedButtonOrTimerFinished=false;
    public boolean backButtonPressed;
    public boolean isOldDaulastTime=false;
    public boolean isCountdownFinished=false;
    public boolean rewarded = false;
    /**
     * Amount credited by grantReward and recordPayment; the exit paths set it from campaign.reward
     * and submitAction sets it from coinDelta before the call.
     */
    public int coins = 0;
    /**
     * ANDROID_ID of the device, added to the campaign's CUSTOMERS array next to the account email
     * when a completion is recorded.
     */
    public String deviceId = "";
    public String campaignTitle = "";
    /**
     * Balance baseline for grantReward; if it is above backupCoins, it is lowered to backupCoins
     * before the new total is written.
     */
    public int savedCoins = 0;
    /**
     * Compared against savedCoins in grantReward; -999 is a sentinel that makes grantReward use an
     * atomic increment instead of clamping.
     */
    public int backupCoins = 0;
    // Gioi han coins moi lan cong, luu duoi dang Base64
    public final String ENCODED_LIMIT = "MjAw";
    /**
     * Signed-in Google account; its email is the document id in USERX and PUPLIC_USER, so every
     * balance write needs a non-null account.
     */
    public GoogleSignInAccount account;
    public FirebaseFirestore firestore;
    /**
     * Registration for the PUPLIC_USER snapshot listener built with CoinsEventListener2 mode 1.
     */
    public com.google.firebase.firestore.ListenerRegistration coinsListener;
    /**
     * Registration for the ConfigKeyListener on the USERX document.
     */
    public ListenerRegistration keyListener;
    /**
     * Registration for the CoinsListener on the PUPLIC_USER document; all four registrations are
     * removed in onDestroy.
     */
    public ListenerRegistration balanceListener;
    public WebView webView;
    public CardView bypassCard;
    public Button bypassButton;
    public TextView loadingText;
    public TextView coinsText;
    public ImageView thumbnailView;
    public ProgressBar timerProgress;
    public long watchedSeconds;
    public boolean timerDone;
    public boolean campaignStarted=false;
    public boolean bypassAllowed=false;
    public boolean videoFinished=false;
    public TextView buyCoinsLink;


    public String pageTitle = "";
    /**
     * recordPayment's GMT formatter, recreated on each call and reused there for SUB_DATETIME.
     */
    public SimpleDateFormat dateFormat2;

    /**
     * Balance baseline for recordPayment; it is clamped down to serverCoins when it is higher and
     * serverCoins is not -999.
     */
    public int storedCoins=0;
    public String decodedKey="";
    /**
     * Compared with storedCoins in recordPayment; -999 is the sentinel that skips clamping.
     */
    public int serverCoins=0;

    /**
     * Duplicates activityStopped, destroyed duplicates activityDestroyed, and backPressed
     * duplicates backButtonPressed; each pair is set together.
     */
    public boolean paused=false;
    public boolean destroyed=false;
    public boolean backPressed=false;

    // Names the other helper classes use for state held above (SubscribeWebViewClient, CountdownRunnable,
    // WebViewClickListener, CoinsEventListener2, DialogClickHandler, CoinsListener, CampaignCompleteListener).
    // The object ones are set in onCreate to the same objects; the others are plain fields until those callers are mended.
    public boolean subscribed;      // bypassAllowed
    public boolean liked;           // videoFinished
    public boolean commented;       // timerDone
    public boolean pageLoaded;      // campaignStarted
    public int coinDelta;           // coins (submitAction copies it)
    /**
     * Bound in onCreate to a text view inside the custom action bar, not to the activity layout.
     */
    public TextView coinsView;

    //saveRefundRequest method to complaints
    public static void saveRefundRequest(zWebViewActivity activity, String documentId, int coins) {
        // Khai báo một biến tên là 'db' kiểu CollectionReference, trỏ đến collection tên là "REFUND"
        CollectionReference db;
        db = activity.firestore.collection("REFUND");

        // Khai báo một biến 'doc' kiểu HashMap để lưu trữ dữ liệu của mỗi documn
        HashMap<String, Object> doc;
        doc = new HashMap<>();

        // khai báo biến sdf kiểu SimpleDateFormat dùng để định dạng
        SimpleDateFormat sdf;
        // Zero-padded, most-significant-first fields in GMT let these timestamp strings sort
        // chronologically as plain text.
        sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        // gán vào điểm đặt giờ giờ khu vực
        sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
        // dung dinh dang ngay
        String storeTime = sdf.format(new Date()); //Luu DATETIME dung format
        // lưu trữ thoời gian vào timeStamp
        doc.put("DATETIME", storeTime);

        //Các trường document
        doc.put("PAYER_EMAIL", activity.account.getEmail());//them email nguoi thuc hien
        // CUSTOMER_EMAIL is the campaign owner and PAYER_EMAIL is the signed-in user, so both
        // account and campaign must be set before calling.
        doc.put("CUSTOMER_EMAIL", activity.campaign.email);
        doc.put("PAYER_NAME", activity.account.getDisplayName());//them ten nguoi
        doc.put("COINS", coins);
        // WHY stores the second argument verbatim, whatever text the caller passes as documentId.
        doc.put("WHY", documentId);
        // New refund requests always start with STATUS false.
        doc.put("STATUS", false);
        db.add(doc);//saveRefundRequest method to complaints

    }

    /**
     * Thin alias: the document written is the same one saveRefundRequest builds.
     */
    public static void reportAction(zWebViewActivity activity, String documentId, int coins) {
        saveRefundRequest(activity, documentId, coins);
    }

    /**
     * Writes the same fields and types into REFUND as saveRefundRequest; Boolean.FALSE and false
     * are stored identically.
     */
    public static void recordRefund(zWebViewActivity activity, String reason, int coins) {
        // Gửi yêu cầu hoàn coin vào "REFUND"
        CollectionReference refunds = activity.firestore.collection("REFUND");
        Map<String, Object> map = new HashMap<>();
        DateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("gmt"));
        map.put("DATETIME", format.format(new Date()));
        map.put("PAYER_EMAIL", activity.account.getEmail());
        map.put("CUSTOMER_EMAIL", activity.campaign.email);
        map.put("PAYER_NAME", activity.account.getDisplayName());
        map.put("COINS", coins);
        map.put("WHY", reason);
        map.put("STATUS", Boolean.FALSE);
        refunds.add(map);
    }

    /**
     * Credits the current coins field. The text label comes from campaign.type, an optional source
     * overrides it, and the amount is checked against the decoded limit before it is written to
     * PAYMENT_HIS or PAYMENT_ERR. When skipRedirect is false, it also logs the completion to
     * CAMPAIGN_HIS, updates the campaign counters and sets RESULT_OK.
     */
    public final void recordPayment(String source, boolean skipRedirect) {
        String status = "";
        String campaignTypeLabel = "";

        // Xử lý nội dung chuỗi dựa trên campaign.type (kiểu số dài)
        if (campaign.type == 0) {
            status = getString(R.string.subscribe);
            status = status + " ";
            campaignTypeLabel = "Sub Youtube";
        } else if (campaign.type == 1) {
            status = getString(R.string.USER_LIKE1);
            status = status + " ";
            campaignTypeLabel = "Like Youtube";
        } else if (campaign.type == 2) {
            status = getString(R.string.VIEW3M1);
            status = status + " ";
            campaignTypeLabel = "View Youtube 3M";
        } else if (campaign.type == 3) {
            status = getString(R.string.VIEW6M);
            status = status + " ";
            campaignTypeLabel = "View Youtube 6M";
        } else if (campaign.type == 4) {
            status = getString(R.string.USER_COMM1);
            status = status + " ";
            campaignTypeLabel = "Get Comment";
        } else if (campaign.type == 5) {
            status = getString(R.string.CREATE_VIDEO_POST) + " ";

            campaignTypeLabel = "View video";
        }

        // Nếu có thông báo từ tham số `source`
        if (!source.equals("")) {
            status = source + " ";
        } else {
            source = campaignTypeLabel;
        }

        // Lấy tên của người dùng
        String userName = account.getDisplayName();

        // Kiểm tra điều kiện thay đổi coin mỗi lần
        byte[] decodedBytes = Base64.decode(ENCODED_LIMIT, Base64.DEFAULT);
        String decodedString = new String(decodedBytes, StandardCharsets.UTF_8);
        boolean allowTransaction = Integer.parseInt(decodedString) >= coins;

        if (allowTransaction) {
            // Ghi bản ghi vào "PAYMENT_HIS"
            CollectionReference paymentHistory = firestore.collection("PAYMENT_HIS");
            Map<String, Object>map=new HashMap<>();
            map.put("COINS",coins);
            dateFormat2 = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            dateFormat2.setTimeZone(TimeZone.getTimeZone("gmt"));
            String formattedDate = dateFormat2.format(new Date());
            map.put("DATETIME", formattedDate);
            map.put("EMAIL", account.getEmail());
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy.MM.dd");
            dateFormat2.setTimeZone(TimeZone.getTimeZone("gmt"));
            dayFormat.format(new Date());
            map.put("DATE_DATETIME", formattedDate);
            map.put("SOURCE",source);
            // document() with no id creates a new auto-id document, so each credit adds its own
            // ledger entry.
            paymentHistory.document().set(map);

            // Cập nhật coin trong "PUPLIC_USER"
            CollectionReference users = firestore.collection("PUPLIC_USER");
            DocumentReference userRef = users.document(account.getEmail());

            // Clamp branch: when storedCoins exceeds serverCoins, the balance is set to an
            // absolute value. Example: storedCoins 120, serverCoins 100, coins 10 gives
            // storedCoins 100, MYKEY from "1714" and COINS 110. In the else branch, storedCoins
            // 100 and coins 10 also gives "1714", but COINS grows by 10 atomically.
            if (storedCoins > serverCoins && serverCoins != -999) {
                storedCoins = serverCoins;
                String encryptKey = String.valueOf(serverCoins + coins + 1604);
                // Base64.DEFAULT ends the encoded text with a newline, so the stored MYKEY string
                // carries that terminator.
                String encryptedData = Base64.encodeToString(encryptKey.getBytes(), Base64.DEFAULT);
                CollectionReference userKeys = firestore.collection("USERX");
                DocumentReference keyDoc = userKeys.document(account.getEmail());
                // update() fails when the USERX or PUPLIC_USER document does not exist; these
                // updates never create them.
                keyDoc.update("MYKEY", encryptedData);
                DocumentReference publicUserDoc = users.document(account.getEmail());
                publicUserDoc.update("COINS", (storedCoins + coins));
            } else {
                String encryptKey = String.valueOf(storedCoins + coins + 1604);
                String encryptedData = Base64.encodeToString(encryptKey.getBytes(), Base64.DEFAULT);
                CollectionReference userKeys = firestore.collection("USERX");
                DocumentReference keyDoc = userKeys.document(account.getEmail());
                keyDoc.update("MYKEY", encryptedData);
                DocumentReference publicUserDoc = users.document(account.getEmail());
                // An increment is applied on the server, so credits that run at the same time add
                // up, whereas the clamp branch overwrites COINS with a computed total.
                publicUserDoc.update("COINS", com.google.firebase.firestore.FieldValue.increment(coins));
            }

            // Only subscribe tasks (type 0) stamp SUB_DATETIME, using the GMT formatter set up
            // above.
            if (campaign.type == 0) {
                DocumentReference publicUserDoc = users.document(account.getEmail());
                publicUserDoc.update("SUB_DATETIME", dateFormat2.format(new Date()));
            }

            // Hiển thị thông báo Toast
            Toast.makeText(this, status + ", the balance is changed +" + String.valueOf(coins) + " COINS.", Toast.LENGTH_LONG).show();
        } else {
            // Ghi bản ghi lỗi vào "PAYMENT_ERR"
            CollectionReference paymentErr = firestore.collection("PAYMENT_ERR");
            // Rejected amount: an entry with the same fields goes to PAYMENT_ERR instead, and
            // MYKEY and COINS are left untouched.
            Map<String, Object>map=new HashMap<>();
            map.put("COINS",coins);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
            String formattedDateTime = sdf.format(new Date());
            map.put("DATETIME",formattedDateTime);
            map.put("EMAIL", account.getEmail());
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy.MM.dd");
            sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
            String day      = dayFormat.format(new Date());
            map.put("DATE_DATETIME",formattedDateTime);
            map.put("SOURCE",source);
            paymentErr.document().set(map);
            // Hiển thị thông báo Toast
            Toast.makeText(this, status + ", the balance is changed +" + String.valueOf(coins) + " COINS\nResult error, contact to administrator to get help.", Toast.LENGTH_LONG).show();
        }

        // Nếu không cần chuyển hướng, tiếp tục ghi nhận vào "CAMPAIGN_HIS"
        if (skipRedirect) {
            // With skipRedirect true, only the ledger and balance are written; no history entry,
            // counter change or activity result follows.
            return;
        }

        // The history DATETIME uses this formatter with the device's default time zone, not GMT
        // like the ledger stamps.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        dateFormat2 = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        dateFormat2.setTimeZone(TimeZone.getTimeZone("gmt"));
        String formattedDate = dateFormat.format(new Date());

        CollectionReference campaignHistory = firestore.collection("CAMPAIGN_HIS");
        Map mapB= new HashMap();
        mapB.put("MYEMAIL", account.getEmail());
        mapB.put("CUSEMAIL", campaign.email);
        mapB.put("DATETIME", formattedDate);
        mapB.put("CAMPAIGN_TYPE", campaign.type);
        mapB.put("DOCUMENT_ID", campaign.documentId);
        mapB.put("MYNAME", userName);
        // MYICON is stored as an explicit null when the account has no photo.
        mapB.put("MYICON",account.getPhotoUrl() == null ? null : account.getPhotoUrl().toString());
        mapB.put("YOUTUBE_ID", campaign.youtubeId);

        // CHANNEL_ID is left out of the document when channelId is null.
        if (campaign.channelId != null)
            mapB.put("CHANNEL_ID", campaign.channelId);

        DocumentReference campaignHis = campaignHistory.document();
        campaignHis.set(mapB);

        DocumentReference progressDoc = firestore.collection("CAMPAIGN").document(campaign.documentId);
        // AMOUNT_ACTUAL is raised by one atomically on the server for each recorded completion.
        progressDoc.update("AMOUNT_ACTUAL", com.google.firebase.firestore.FieldValue.increment(1L));

        DocumentReference customerDoc = firestore.collection("CAMPAIGN").document(campaign.documentId);
        // arrayUnion adds a value only if it is absent, so the same account or device appears once
        // in CUSTOMERS however often it completes.
        customerDoc.update("CUSTOMERS", com.google.firebase.firestore.FieldValue.arrayUnion(account.getEmail()));

        DocumentReference deviceDoc = firestore.collection("CAMPAIGN").document(campaign.documentId);
        deviceDoc.update("CUSTOMERS", com.google.firebase.firestore.FieldValue.arrayUnion(deviceId));

        // Đọc lại tài liệu chiến dịch trong "CAMPAIGN"
        DocumentReference updateRef = firestore.collection("CAMPAIGN").document(campaign.documentId);
        // Re-reads the campaign after the updates; the snapshot goes to CampaignCompleteListener
        // along with this activity.
        updateRef.get().addOnCompleteListener(new CampaignCompleteListener(this));

        // Lưu kết quả và kết thúc
        Intent resultIntent = new Intent();
        // The caller sees RESULT_OK with "webview_ok" = "1"; the activity does not finish here.
        resultIntent.putExtra("webview_ok", "1");
        setResult(RESULT_OK, resultIntent);
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);

        // The custom action bar layout replaces the default title, which is hidden just below, and
        // the campaign title is later written into textView10 inside it.
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        getSupportActionBar().setCustomView(R.layout.custom_action_bar);

        getWindow().setNavigationBarColor(getResources().getColor(R.color.GlacierBlue));

        getSupportActionBar().setTitle("Video");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        this.firestore = FirebaseFirestore.getInstance();
        // "android_id" is the Settings.Secure key for the device's ANDROID_ID.
        this.deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), "android_id");
        this.firestore.collection("CAMPAIGN");
        // Later lines call account.getEmail() without a null check, so the user must already be
        // signed in with Google.
        this.account = GoogleSignIn.getLastSignedInAccount(getApplication());
        CampaignInfo emptyCampaign = new CampaignInfo();
        emptyCampaign.thumbUrl = "";
        emptyCampaign.youtubeId = "";
        emptyCampaign.type = 0;
        emptyCampaign.amountSet = 0;
        emptyCampaign.amountActual = 0;
        emptyCampaign.locked = false;
        emptyCampaign.startTime = "";
        emptyCampaign.timer = 0;
        emptyCampaign.reward = 0;
        emptyCampaign.email = "";
        emptyCampaign.displayName = "";
        emptyCampaign.documentId = "";
        emptyCampaign.iconUrl = "";
        emptyCampaign.channelId = "";
        emptyCampaign.channelName = "";
        emptyCampaign.comment = "";
        emptyCampaign.language = "";
        emptyCampaign.status = 0;
        this.campaign = emptyCampaign;
        // The caller must put a serializable CampaignInfo under the extra "1"; campaign.timer is
        // read straight after.
        this.campaign = (CampaignInfo) getIntent().getSerializableExtra("1");

        // Not cancelable, so the back key cannot close it while the page loads.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle(getResources().getString(R.string.loading) + "...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        this.actionButton = findViewById(R.id.buttonX);
        this.progressBar = findViewById(R.id.progressBarWebViewX);
        // The progress bar's maximum is the campaign timer, with the long cast to int.
        this.progressBar.setMax((int) this.campaign.timer);
        this.infoLink = findViewById(R.id.textVideoLink1C7);
        this.infoLink.setPaintFlags(this.infoLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The number given to WebViewClickListener selects the action: 1 info link, 2 settings
        // icon, 3 card, 4 action button, 0 switch-account button in the menu dialog.
        this.infoLink.setOnClickListener(new WebViewClickListener(this, 1));

        // The countdown starts at the full timer, so elapsed time is zero on entry.
        this.duration = this.campaign.timer;
        // Kiểm tra loại chiến dịch sau đó setup
        long campaignType = this.campaign.type;
        // Subscribe, like and comment tasks (0, 1, 4) show the action button; view tasks (2, 3, 5)
        // hide it; an unknown type leaves campaignTitle empty.
        if (campaignType == 0) {
            getSupportActionBar().setTitle(R.string.subscribe_and_earn);
            this.campaignTitle = getResources().getString(R.string.subscribe_and_earn);
            this.actionButton.setVisibility(View.VISIBLE);
        } else if (campaignType == 1) {
            getSupportActionBar().setTitle(R.string.like_youtube_get_coins);
            this.campaignTitle = getResources().getString(R.string.like_youtube_get_coins);
            this.actionButton.setVisibility(View.VISIBLE);
        } else if (campaignType == 2) {
            getSupportActionBar().setTitle(R.string.view_yt_coins_3m);
            this.campaignTitle = getResources().getString(R.string.view_yt_coins_3m);
            this.actionButton.setVisibility(View.GONE);
        } else if (campaignType == 3) {
            getSupportActionBar().setTitle(R.string.view_yt_coins_6m);
            this.campaignTitle = getResources().getString(R.string.view_yt_coins_6m);
            this.actionButton.setVisibility(View.GONE);
        } else if (campaignType == 5) {
            getSupportActionBar().setTitle(R.string.view_video_coins);
            this.campaignTitle = getResources().getString(R.string.view_video_coins);
            this.actionButton.setVisibility(View.GONE);
        } else if (campaignType == 4) {
            getSupportActionBar().setTitle(R.string.get_comment_coins);
            this.campaignTitle = getResources().getString(R.string.get_comment_coins);
            this.actionButton.setVisibility(View.VISIBLE);
        }

        TextView campaignTitleTextView = getSupportActionBar().getCustomView().findViewById(R.id.textView10);
        campaignTitleTextView.setText(this.campaignTitle);

        this.coinsView = getSupportActionBar().getCustomView().findViewById(R.id.textTimeIsUpU6D);
        ImageView settingsButton = getSupportActionBar().getCustomView().findViewById(R.id.imageSettingsUIXA);
        settingsButton.setOnClickListener(new WebViewClickListener(this, 2));
        this.imageView = findViewById(R.id.imageVideoFPaX);
        this.titleView = findViewById(R.id.textCountCnelY6);
        this.statusView = findViewById(R.id.textCountCnelZ7);
        this.cardView = findViewById(R.id.cardViewPX);
        this.cardView.setOnClickListener(new WebViewClickListener(this, 3));
        this.actionButton.setOnClickListener(new WebViewClickListener(this, 4));

        // Builds the standard YouTube watch URL from the campaign's video id.
        String videoLink = "https://www.youtube.com/watch?v=" + this.campaign.youtubeId;
        this.webView = findViewById(R.id.webViewX);
        WebSettings webSettings = this.webView.getSettings();
        // JavaScript must stay enabled because onResume injects a script that clicks the page's
        // video element.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.statusView.setText(getResources().getString(R.string.CREATE_ADING) + "...");
        // SubscribeWebViewClient gets this activity, the watch URL and mode 1.
        this.webView.setWebViewClient(new SubscribeWebViewClient(this, videoLink, 1));
        this.webView.setWebChromeClient(new CustomWebChromeClient());
        this.webView.loadUrl(videoLink);

        // Khởi tạo Handler
        new Handler();
        // Hủy bỏ sự kiện lắng nghe hiện tại nếu tồn tại
        if (this.userListener != null) {
            this.userListener.remove();
        }
        // Both listener pairs watch documents keyed by the account email: modes 0 and 1 of
        // CoinsEventListener2 split USERX from PUPLIC_USER.
        this.userListener = this.firestore.collection("USERX").document(this.account.getEmail()).addSnapshotListener(new CoinsEventListener2(this, 0));
        this.coinsListener = this.firestore.collection("PUPLIC_USER").document(this.account.getEmail()).addSnapshotListener(new CoinsEventListener2(this, 1));
        // storedCoins va serverCoins cho recordPayment (submitAction)
        this.keyListener = this.firestore.collection("USERX").document(this.account.getEmail()).addSnapshotListener(new ConfigKeyListener(this));
        this.balanceListener = firestore.collection("PUPLIC_USER").document(account.getEmail()).addSnapshotListener(new CoinsListener(this));

        // Thiết lập Runnable và delay
        new Handler().postDelayed(new CountdownRunnable(this, 0), 5000L);
        // Bắt đầu chạy sau 5 giây
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        if (this.webView != null) {
            // Clicks the first video element on resume; if the page has no video, the script fails
            // inside the page and no Java exception is raised.
            this.webView.loadUrl("javascript:document.getElementsByTagName(\"video\")[0].click();");
        }
        this.activityStopped = false;
        paused=false;
    }

    @Override // android.app.Activity
    public final void onStop() {
        super.onStop();
        // Marks the activity as stopped for code that checks activityStopped or paused.
        this.activityStopped = true;
        paused=true;
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        this.activityDestroyed = true;
        destroyed=true;
        // Every listener removal assumes onCreate completed, because all four registrations are
        // dereferenced without null checks.
        this.webView.destroy();
        this.userListener.remove();
        this.coinsListener.remove();
        this.keyListener.remove();
        this.balanceListener.remove();
    }

    @Override // android.view.KeyEvent.Callback
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity finishes only through the finish()
        // call below or through the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.backButtonPressed = true;
            backPressed=true;

            // A finished countdown on a 3- or 6-minute view task credits campaign.reward. Example:
            // timer 180, duration 0 grants the reward, and since 180 - 0 > 15 the complaint dialog
            // is also shown instead of finishing.
            if (this.duration <= 0 && this.campaign.type == 2) {
                this.coins = (int) this.campaign.reward;
                grantReward("", false);
            }

            if (this.duration <= 0 && this.campaign.type == 3) {
                this.coins = (int) this.campaign.reward;
                grantReward("", false);
            }
            // Elapsed seconds decide the exit: timer 60 and duration 50 gives 10, which is at most
            // 15, so the activity just finishes.
            if (this.campaign.timer - this.duration > 15) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                String complaintMessage = getString(R.string.message_complaint);
                builder.setMessage(complaintMessage);
                builder.setTitle(R.string.complaint);
                // This path uses dialog codes 19 and 2, while the home arrow uses 17 and 0 for the
                // same buttons.
                builder.setPositiveButton(getString(R.string.okay), new DialogButtonListener(19));
                builder.setNegativeButton(getString(R.string.help), new WebViewDialogListener(this, 2));
                builder.show();
            } else {
                finish();
            }

            return true;
        }
        // Other keys return false so the default key handling still runs.
        return false;
    }

    //Tao menu cho tool bar.
    @Override // android.app.Activity
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.camp_video_menu, menu);
        return true;
    }

    //Xu ly va hien thi tat ca su kien khi click tren tool bar hoac menu tool bar.
    @Override // android.app.Activity
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home arrow takes the same exit logic as the back key; the menu items are handled in
        // the switch.
        if (itemId != android.R.id.home) {
            String commentText;
            switch (itemId) {
                case R.id.btn_copy_to_clipboard:
                    // nextInt(5) returns 0 to 4 with equal chance, selecting one canned comment.
                    Random random = new Random();
                    // Lấy một giá trị ngẫu nhiên từ mảng
                    int randomInt = random.nextInt(5);

                    switch (randomInt) {
                        case 0:
                            commentText = "Nice video, i like it very much, try create good video!";
                            break;
                        case 1:
                            commentText = "Nice thank for your video, soon switch ads to ear money";
                            break;
                        case 2:
                            commentText = "Won, like it, beaty video, try more,";
                            break;
                        case 3:
                            commentText = "Good luck, nice video, try more, soon switch ads to ear money!";
                            break;
                        case 4:
                            commentText = "Thank, i like it, good man.";
                            break;
                        case 5:
                            commentText = "Ok man, i like your video, good luck";
                            break;
                        default:
                            commentText = "";
                    }

                    ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
                    // Replaces the current clipboard content with the chosen text as plain text.
                    clipboard.setPrimaryClip(ClipData.newPlainText("email", commentText));

                    Toast.makeText(this, "Comment : '" + commentText + "' coped to clipboard.", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.menu_action_restart:
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    LayoutInflater inflater = getLayoutInflater();
                    // The dialog view is inflated with no parent, and its switch-account button
                    // uses WebViewClickListener mode 0.
                    View view = inflater.inflate(R.layout.yt_popupmenu, null);
                    TextView myYtEmail = view.findViewById(R.id.textEmail999);
                    Button helperSwitchAccount = view.findViewById(R.id.buttonSwitchYTAccountP2);
                    helperSwitchAccount.setOnClickListener(new WebViewClickListener(this, 0));
                    myYtEmail.setText("1.Use main yt account to login to yt, do not create so many yt account, that is not good for your channel." + "\n" +
                            "2." + getResources().getString(R.string.i_know_but_cannot_solve) + "\n\n" + account.getEmail());
                    alertDialogBuilder.setNegativeButton("VIDEO HELPS", new WebViewDialogListener(this,1));
                    alertDialogBuilder.setPositiveButton("CLOSE", new DialogButtonListener(18));
                    alertDialogBuilder.setView(view);
                    alertDialogBuilder.create().show();
                    break;
                case R.id.btn_copy_my_youtube_email:
                    // Nếu link khả dụng, mở nó trong trình duyệt
                    this.firestore.collection("CONF").document("h0seKW9lNJ5wiPPLBR2b").get().addOnSuccessListener(new TaskSuccessHandler(this, 7));
                    break;
                default:
                    // Unknown items go to the superclass, whose return value is passed through.
                    return super.onOptionsItemSelected(item);
            }
        } else {
            // Same reward and complaint rules as the back key; this method returns true after
            // either dialog or finish().
            if (this.duration <= 0 && this.campaign.type == 2) {
                this.coins = (int) this.campaign.reward;
                grantReward("", false);
            }
            if (this.duration <= 0 && this.campaign.type == 3) {
                this.coins = (int) this.campaign.reward;
                grantReward("", false);
            }
            if (this.campaign.timer - this.duration > 15) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                String complaintMessage = getString(R.string.message_complaint);
                builder.setMessage(complaintMessage);
                builder.setTitle(R.string.complaint);
                builder.setPositiveButton(getString(R.string.okay), new DialogButtonListener(17));
                builder.setNegativeButton(getString(R.string.help), new WebViewDialogListener(this, 0));
                builder.show();
            } else {
                finish();
            }
        }
        return true;
    }

    // Cong coins cho nguoi dung, ghi lich su thanh toan va lich su chien dich
    public final void grantReward(String customerEmail, boolean isRefund) {

        // Source starts as the argument, so an unknown type with an empty argument writes SOURCE
        // "". The labels here use different string resources from recordPayment.
        String source = customerEmail;
        String balanceUpdateMessage;
        long campaignType = this.campaign.type;

        if (campaignType == 0) {
            balanceUpdateMessage = getString(R.string.subscribe) + " ";
            source = "Sub Youtube";
        } else if (campaignType == 1) {
            balanceUpdateMessage = getString(R.string.like_youtube_get_coins) + " ";
            source = "Like Youtube";
        } else if (campaignType == 2) {
            balanceUpdateMessage = getString(R.string.view_yt_coins_3m) + " ";
            source = "View Youtube 3M";
        } else if (campaignType == 3) {
            balanceUpdateMessage = getString(R.string.view_yt_coins_6m) + " ";
            source = "View Youtube 6M";
        } else if (campaignType == 4) {
            balanceUpdateMessage = getString(R.string.get_comment_coins) + " ";
            source = "Get Comment";
        } else if (campaignType == 5) {
            balanceUpdateMessage = getString(R.string.view_video_coins) + " ";
            source = "View video";
        } else {
            balanceUpdateMessage = "";
        }

        // A non-empty customerEmail overrides both the toast prefix and SOURCE, as in
        // recordPayment.
        if (!customerEmail.equals("")) {
            balanceUpdateMessage = customerEmail + " ";
            source = customerEmail;
        }

        // Read before the ledger writes and used later for MYNAME in the history entry.
        String myName = this.account.getDisplayName();
        byte[] limitBytes = Base64.decode(ENCODED_LIMIT, Base64.DEFAULT);
        int coinLimit = Integer.parseInt(new String(limitBytes, StandardCharsets.UTF_8));

        // The limit check rejects only amounts above it, the same boundary recordPayment uses, and
        // writes a PAYMENT_ERR entry instead.
        if (this.coins > coinLimit) {
            CollectionReference paymentErrors = this.firestore.collection("PAYMENT_ERR");
            HashMap<String, Object> errorRecord = new HashMap<>();
            errorRecord.put("COINS", Integer.valueOf(this.coins));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
            String dateTime = sdf.format(new Date());
            errorRecord.put("DATETIME", dateTime);
            errorRecord.put("EMAIL", this.account.getEmail());
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy.MM.dd");
            sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
            String day = dayFormat.format(new Date());
            errorRecord.put("DATE_DATETIME", dateTime);
            errorRecord.put("SOURCE", source);
            paymentErrors.document().set(errorRecord);
            Toast.makeText(this, balanceUpdateMessage + ", the balance is changed +" + String.valueOf(this.coins) + " COINS\nResult error, contact to administrator to get help.", Toast.LENGTH_LONG).show();
        } else {
            CollectionReference paymentHistory = this.firestore.collection("PAYMENT_HIS");
            HashMap<String, Object> paymentRecord = new HashMap<>();
            paymentRecord.put("COINS", Integer.valueOf(this.coins));
            this.dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            this.dateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));

            String dateTime = this.dateFormat.format(new Date());
            paymentRecord.put("DATETIME", dateTime);

            paymentRecord.put("EMAIL", this.account.getEmail());
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy.MM.dd");
            this.dateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));

            String day = dayFormat.format(new Date());
            paymentRecord.put("DATE_DATETIME", dateTime);

            paymentRecord.put("SOURCE", source);

            paymentHistory.document().set(paymentRecord);
            this.firestore.collection("PUPLIC_USER").document(this.account.getEmail());
            // The clamp rule is the reverse of recordPayment: the balance is incremented unless
            // savedCoins is above backupCoins. Example: savedCoins 150, backupCoins 120, coins 20
            // gives savedCoins 120, MYKEY from "1744" and COINS 140.
            if (this.savedCoins <= this.backupCoins || this.backupCoins == -999) {
                String keyText = String.valueOf(this.savedCoins + this.coins + 1604);
                String encodedKey = Base64.encodeToString(keyText.getBytes(), Base64.DEFAULT);
                this.firestore.collection("USERX").document(this.account.getEmail()).update("MYKEY", encodedKey);

                this.firestore.collection("PUPLIC_USER").document(this.account.getEmail()).update("COINS", FieldValue.increment(this.coins));
            } else {
                this.savedCoins = this.backupCoins;
                String keyText = String.valueOf(this.savedCoins + this.coins + 1604);
                String encodedKey = Base64.encodeToString(keyText.getBytes(), Base64.DEFAULT);
                this.firestore.collection("USERX").document(this.account.getEmail()).update("MYKEY", encodedKey);

                this.firestore.collection("PUPLIC_USER").document(this.account.getEmail()).update("COINS", Integer.valueOf(this.savedCoins + this.coins));
            }

            // Subscribe tasks also stamp SUB_DATETIME with the GMT formatter assigned above.
            if (this.campaign.type == 0) {
                this.firestore.collection("PUPLIC_USER").document(this.account.getEmail()).update("SUB_DATETIME", this.dateFormat.format(new Date()));
            }

            Toast.makeText(this, balanceUpdateMessage + ", the balance is changed +" + String.valueOf(this.coins) + " COINS.", Toast.LENGTH_LONG).show();
        }
        // isRefund true credits the balance only; no CAMPAIGN_HIS entry, no campaign counter
        // changes and no activity result.
        if (!isRefund) {
            // historyFormat has no time zone set, so DATETIME here uses device-local time while
            // this.dateFormat is reset to GMT.
            SimpleDateFormat historyFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            this.dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            this.dateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
            String dateTime = historyFormat.format(new Date());
            HashMap<String, Object> docLog = new HashMap<>();
            docLog.put("MYEMAIL", this.account.getEmail());
            docLog.put("CUSEMAIL", this.campaign.email);
            docLog.put("DATETIME", dateTime);
            docLog.put("CAMPAIGN_TYPE", this.campaign.type);
            docLog.put("DOCUMENT_ID", this.campaign.documentId);
            docLog.put("MYNAME", myName);
            docLog.put("MYICON", this.account.getPhotoUrl() == null ? null : this.account.getPhotoUrl().toString());
            docLog.put("YOUTUBE_ID", this.campaign.youtubeId);
            if (this.campaign.channelId != null) {
                docLog.put("CHANNEL_ID", this.campaign.channelId);
            }
            this.firestore.collection("CAMPAIGN_HIS").document().set(docLog);
            this.firestore.collection("CAMPAIGN").document(this.campaign.documentId).update("AMOUNT_ACTUAL", FieldValue.increment(1L));
            this.firestore.collection("CAMPAIGN").document(this.campaign.documentId).update("CUSTOMERS", FieldValue.arrayUnion(this.account.getEmail()));
            this.firestore.collection("CAMPAIGN").document(this.campaign.documentId).update("CUSTOMERS", FieldValue.arrayUnion(this.deviceId));

            // The campaign re-read goes to QueryCompleteListener mode 5 with this activity.
            this.firestore.collection("CAMPAIGN").document(this.campaign.documentId).get().addOnCompleteListener(new QueryCompleteListener(this, 5));

            Intent intent = new Intent();
            intent.putExtra("webview_ok", "1");
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * The amount comes from coinDelta, not campaign.reward, e.g. coinDelta 30 credits 30; isRefund
     * is passed on as recordPayment's skipRedirect.
     */
    public final void submitAction(String customerEmail, boolean isRefund) {
        this.coins = this.coinDelta;
        recordPayment(customerEmail, isRefund);
    }

    /**
     * Both snackbar helpers behave the same and delegate to showOkSnackbar.
     */
    public final void showSnackbar(String message) {
        showOkSnackbar(message);
    }

    public final void showWarning(String message) {
        showOkSnackbar(message);
    }

    // Hien thi snackbar co nut OK, gan vao view cha phu hop cua WebView
    public final void showOkSnackbar(String message) {
        // The WebView is only an anchor; the bar attaches to the nearest suitable parent found
        // above it.
        View currentView = this.findViewById(R.id.webViewX);
        // Snackbar.make looks up from the view for a CoordinatorLayout or the content frame, and throws when there is none
        // Thời lượng hiển thị ngắn
        Snackbar snackbar = Snackbar.make(currentView, message, Snackbar.LENGTH_SHORT);
        snackbar.setTextColor(Color.WHITE);
        // TargetClickListener gets the snackbar and code 11 and serves as the handler for the OK
        // action.
        TargetClickListener dismissAction = new TargetClickListener(snackbar, 11);
        snackbar.setAction("OK", dismissAction);
        snackbar.show();
    }
}
