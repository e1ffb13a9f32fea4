package vn.zalnorio.a1000subs;

import messages.SnackbarQueue;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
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
import com.google.android.material.datepicker.k_2;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import compat.AlertParams;
import compat.ActivityRef;

import dialog.AlertDialogBuilder;

import app.callbacks.CampaignInfo;
import app.callbacks.SubscribeWebViewClient;
import app.callbacks.CountdownRunnable;
import app.callbacks.WebViewDialogListener;
import app.callbacks.WebViewClickListener;
import app.callbacks.CoinsEventListener2;
import app.callbacks.CustomWebChromeClient;
import app.callbacks.TaskSuccessHandler;
import app.callbacks.DialogButtonListener;
import app.callbacks.TaskCompleteListener;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import snackbar.ActionClickListener;
import snackbar.ButtonHolder;
import snackbar.ManagerCallback;
import snackbar.SnackbarRecord;

public class zWebViewActivity extends ActivityRef {
    public TextView timerView;
    public WebView webView2;
    public Button actionButton;
    public CardView cardView;
    public TextView titleView;
    public TextView statusView;
    public ImageView imageView;
    public TextView infoLink;
    public ProgressBar progressBar;
    public ProgressDialog loadingDialog;
    public FirebaseFirestore firestore2;
    public GoogleSignInAccount account2;
    public CampaignInfo campaign;
    public ListenerRegistration userListener;
    public SimpleDateFormat dateFormat;
    public long duration;
    public boolean activityStopped;
    public boolean activityDestroyed;
    public boolean clickedButtonOrTimerFinished=false;
    public boolean backButtonPressed;
    public boolean isOldDaulastTime=false;
    public boolean isCountdownFinished=false;
    public boolean rewarded = false;
    public int coins = 0;
    public String deviceId = "";
    public String campaignTitle = "";
    public int savedCoins = 0;
    public int backupCoins = 0;
    // Gioi han coins moi lan cong, luu duoi dang Base64
    public final String ENCODED_LIMIT = "MjAw";
    public GoogleSignInAccount account;
    public FirebaseFirestore firestore;
    public com.google.firebase.firestore.core.y coinsListener;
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

    public String deviceId2="";

    public String pageTitle = "";
    public SimpleDateFormat dateFormat2;

    public int storedCoins2=0;
    public String lastComment="";
    public int serverCoins=0;
    public String encodedLimit2="MjAw";

    public boolean paused=false;
    public boolean destroyed=false;
    public boolean backPressed2=false;

    // Names the other helper classes use for state held above (SubscribeWebViewClient, CountdownRunnable,
    // WebViewClickListener, CoinsEventListener2, DialogClickHandler, CoinsListener, CampaignCompleteListener).
    // The object ones are set in onCreate to the same objects; the others are plain fields until those callers are mended.
    public boolean subscribed;      // bypassAllowed
    public boolean liked;           // videoFinished
    public boolean commented;       // timerDone
    public boolean pageLoaded;      // campaignStarted
    public boolean skipPlayerReload; // backButtonPressed, backPressed2
    public long earnedCoins;        // duration, watchedSeconds
    public int coinDelta;           // coins (submitAction copies it)
    public int coins2;              // coins
    public int keyCoins;            // serverCoins, backupCoins
    public int storedCoins;         // serverCoins, backupCoins
    public CampaignInfo order;
    public CampaignInfo backPressed;
    public TextView doneText;
    public TextView coinsView;

    //saveRefundRequest method to complaints
    public static void saveRefundRequest(zWebViewActivity activity, String documentId, int coins) {
        // Khai báo một biến tên là 'db' kiểu CollectionReference, trỏ đến collection tên là "REFUND"
        CollectionReference db;
        db = activity.firestore2.collection("REFUND");

        // Khai báo một biến 'doc' kiểu HashMap để lưu trữ dữ liệu của mỗi documn
        HashMap<String, Object> doc;
        doc = new HashMap<>();

        // khai báo biến sdf kiểu SimpleDateFormat dùng để định dạng
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        // gán vào điểm đặt giờ giờ khu vực
        sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
        // dung dinh dang ngay
        String storeTime = sdf.format(new Date()); //Luu DATETIME dung format
        // lưu trữ thoời gian vào timeStamp
        doc.put("DATETIME", storeTime);

        //Các trường document
        doc.put("PAYER_EMAIL", activity.account2.getEmail());//them email nguoi thuc hien
        doc.put("CUSTOMER_EMAIL", activity.campaign.customerEmail);
        doc.put("PAYER_NAME", activity.account2.getDisplayName());//them ten nguoi
        doc.put("COINS", coins);
        doc.put("WHY", documentId);
        doc.put("STATUS", false);
        db.add(doc);//saveRefundRequest method to complaints

    }

    public static void reportAction(zWebViewActivity activity, String documentId, int coins) {
        saveRefundRequest(activity, documentId, coins);
    }

    public static void recordRefund(zWebViewActivity activity, String reason, int coins) {
        // Gửi yêu cầu hoàn coin vào "REFUND"
        CollectionReference refunds = activity.firestore.a("REFUND");
        Map<String, Object> map = new HashMap<>();
        DateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("gmt"));
        map.put("DATETIME", format.format(new Date()));
        map.put("PAYER_EMAIL", activity.account.v);
        map.put("CUSTOMER_EMAIL", activity.campaign.customerEmail);
        map.put("PAYER_NAME", activity.account.w);
        map.put("COINS", coins);
        map.put("WHY", reason);
        map.put("STATUS", Boolean.FALSE);
        DocumentReference refundDoc = refunds.m();
        refundDoc.e(map)
                .h(com.google.firebase.firestore.util.h.b,
                new com.google.android.datatransport.runtime.scheduling.persistence.r(1, refundDoc));
    }

    public final void recordPayment(String source, boolean skipRedirect) {
        String status = "";
        String campaignTypeLabel = "";

        // Xử lý nội dung chuỗi dựa trên campaign.campaignType (kiểu số dài)
        if (campaign.campaignType == 0) {
            status = getString(2131820662);
            status = status + " ";
            campaignTypeLabel = "Sub Youtube";
        } else if (campaign.campaignType == 1) {
            status = getString(R.string.USER_LIKE1);
            status = status + " ";
            campaignTypeLabel = "Like Youtube";
        } else if (campaign.campaignType == 2) {
            status = getString(R.string.VIEW3M1);
            status = status + " ";
            campaignTypeLabel = "View Youtube 3M";
        } else if (campaign.campaignType == 3) {
            status = getString(R.string.VIEW6M);
            status = status + " ";
            campaignTypeLabel = "View Youtube 6M";
        } else if (campaign.campaignType == 4) {
            status = getString(R.string.USER_COMM1);
            status = status + " ";
            campaignTypeLabel = "Get Comment";
        } else if (campaign.campaignType == 5) {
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
        String userName = account.w;

        // Kiểm tra điều kiện thay đổi coin mỗi lần
        byte[] decodedBytes = Base64.decode(encodedLimit2, Base64.DEFAULT);
        String decodedString = new String(decodedBytes, StandardCharsets.UTF_8);
        boolean allowTransaction = Integer.parseInt(decodedString) >= coins;

        if (allowTransaction) {
            // Ghi bản ghi vào "PAYMENT_HIS"
            CollectionReference paymentHistory = firestore.a("PAYMENT_HIS");
            Map<String, Object>map=new HashMap<>();
            map.put("COINS",coins);
            dateFormat2 = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            dateFormat2.setTimeZone(TimeZone.getTimeZone("gmt"));
            String formattedDate = dateFormat2.format(new Date());
            map.put("DATETIME", formattedDate);
            map.put("EMAIL", account.v);
            SimpleDateFormat dat = new SimpleDateFormat("yyyy.MM.dd");
            dateFormat2.setTimeZone(TimeZone.getTimeZone("gmt"));
            dat.format(new Date());
            map.put("DATE_DATETIME", formattedDate);
            map.put("SOURCE",source);
            paymentHistory.m().e(map);

            // Cập nhật coin trong "PUPLIC_USER"
            CollectionReference users = firestore.a("PUPLIC_USER");
            DocumentReference userRef = users.n(account.v);

            if (storedCoins2 > serverCoins && serverCoins != -999) {
                storedCoins2 = serverCoins;
                String encryptKey = String.valueOf(serverCoins + coins + 1604);
                String encryptedData = Base64.encodeToString(encryptKey.getBytes(), Base64.DEFAULT);
                CollectionReference userRef2 = firestore.a("USERX");
                DocumentReference userDoc = userRef2.n(account.v);
                userDoc.f(encryptedData, "MYKEY");
                DocumentReference userDoc2 = users.n(account.v);
                userDoc2.f((storedCoins2 + coins), "COINS");
            } else {
                String encryptKey = String.valueOf(storedCoins2 + coins + 1604);
                String encryptedData = Base64.encodeToString(encryptKey.getBytes(), Base64.DEFAULT);
                CollectionReference userRef2 = firestore.a("USERX");
                DocumentReference userDoc = userRef2.n(account.v);
                userDoc.f(encryptedData, "MYKEY");
                DocumentReference userDoc2 = users.n(account.v);
                userDoc2.f(com.google.firebase.firestore.k.b(coins), "COINS");
            }

            if (campaign.campaignType == 0) {
                DocumentReference usersDoc1 = users.n(account.v);
                usersDoc1.f(dateFormat2.format(new Date()), "SUB_DATETIME");
            }

            // Hiển thị thông báo Toast
            Toast.makeText(this, status + ", the balance is changed +" + String.valueOf(coins) + " COINS.", Toast.LENGTH_LONG).show();
        } else {
            // Ghi bản ghi lỗi vào "PAYMENT_ERR"
            CollectionReference paymentErr = firestore.a("PAYMENT_ERR");
            Map<String, Object>map=new HashMap<>();
            map.put("COINS",coins);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
            String formattedDateTime = sdf.format(new Date());
            map.put("DATETIME",formattedDateTime);
            map.put("EMAIL", account.v);
            SimpleDateFormat simpdat = new SimpleDateFormat("yyyy.MM.dd");
            sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
            String value      = simpdat.format(new Date());
            map.put("DATE_DATETIME",formattedDateTime);
            map.put("SOURCE",source);
            paymentErr.m().e(map);
            // Hiển thị thông báo Toast
            Toast.makeText(this, status + ", the balance is changed +" + String.valueOf(coins) + " COINS\nResult error, contact to administrator to get help.", Toast.LENGTH_LONG).show();
        }

        // Nếu không cần chuyển hướng, tiếp tục ghi nhận vào "CAMPAIGN_HIS"
        if (skipRedirect) {
            return;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        dateFormat2 = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        dateFormat2.setTimeZone(TimeZone.getTimeZone("gmt"));
        String formattedDate = dateFormat.format(new Date());

        CollectionReference campaignHistory = firestore.a("CAMPAIGN_HIS");
        Map mapB= new HashMap();
        mapB.put("MYEMAIL", account.v);
        mapB.put("CUSEMAIL", campaign.customerEmail);
        mapB.put("DATETIME", formattedDate);
        mapB.put("CAMPAIGN_TYPE", campaign.campaignType);
        mapB.put("DOCUMENT_ID", campaign.documentId);
        mapB.put("MYNAME", userName);
        mapB.put("MYICON",account.x.toString());
        mapB.put("YOUTUBE_ID", campaign.youtubeId);

        if (campaign.channelId != null)
            mapB.put("CHANNEL_ID", campaign.channelId);

        DocumentReference campaignHis = campaignHistory.m();
        campaignHis.e(mapB);

        DocumentReference progressDoc = firestore.a("CAMPAIGN").n(campaign.documentId);
        progressDoc.f(com.google.firebase.firestore.k.b(1L), "AMOUNT_ACTUAL");

        DocumentReference customerDoc = firestore.a("CAMPAIGN").n(campaign.documentId);
        customerDoc.f(new com.google.firebase.firestore.k.b(Arrays.asList((Object) account.v)), "CUSTOMERS");

        DocumentReference deviceDoc = firestore.a("CAMPAIGN").n(campaign.documentId);
        deviceDoc.f(new com.google.firebase.firestore.k.b(Arrays.asList((Object) deviceId2)), "CUSTOMERS");

        // Đọc lại tài liệu chiến dịch trong "CAMPAIGN"
        DocumentReference updateRef = firestore.a("CAMPAIGN").n(campaign.documentId);
        updateRef.d().b(new CampaignCompleteListener(this));

        // Lưu kết quả và kết thúc
        Intent resultIntent = new Intent();
        resultIntent.putExtra("webview_ok", "1");
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);

        actionBar().enableCustomView();

        actionBar().setCustomLayout(2131427517);

        getWindow().setNavigationBarColor(getResources().getColor(R.color.GlacierBlue));

        actionBar().setTitleText("Video");
        actionBar().applyDisplayOptions();

        this.firestore2 = FirebaseFirestore.getInstance();
        this.deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), "android_id");
        deviceId2=Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        this.firestore2.collection("CAMPAIGN");
        this.account2 = GoogleSignIn.getLastSignedInAccount(getApplication());
        this.account = this.account2;
        this.firestore = this.firestore2;
        CampaignInfo emptyCampaign = new CampaignInfo();
        emptyCampaign.videoTitle = "";
        emptyCampaign.youtubeId = "";
        emptyCampaign.campaignType = 0;
        emptyCampaign.amount = 0;
        emptyCampaign.amountActual = 0;
        emptyCampaign.finished = false;
        emptyCampaign.dateTime = "";
        emptyCampaign.duration = 0;
        emptyCampaign.rewardCoins = 0;
        emptyCampaign.customerEmail = "";
        emptyCampaign.customerName = "";
        emptyCampaign.documentId = "";
        emptyCampaign.customerIcon = "";
        emptyCampaign.channelId = "";
        emptyCampaign.channelName = "";
        emptyCampaign.comment = "";
        emptyCampaign.language = "";
        emptyCampaign.status = 0;
        this.campaign = emptyCampaign;
        this.campaign = (CampaignInfo) getIntent().getSerializableExtra("1");
        this.order = this.campaign;
        this.backPressed = this.campaign;

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle(getResources().getString(R.string.loading) + "...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        this.actionButton = (Button) findViewById(R.id.buttonX);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBarWebViewX);
        this.progressBar.setMax((int) this.campaign.duration);
        this.infoLink = (TextView) findViewById(R.id.textVideoLink1C7);
        this.infoLink.setPaintFlags(this.infoLink.getPaintFlags() | 8);
        this.infoLink.setOnClickListener(new WebViewClickListener(this, 1));

        this.duration = this.campaign.duration;
        // Kiểm tra loại chiến dịch sau đó setup
        long campaignType = this.campaign.campaignType;
        if (campaignType == 0) {
            actionBar().setTitleResource(R.string.subscribe_and_earn);
            this.campaignTitle = getResources().getString(R.string.subscribe_and_earn);
            this.actionButton.setVisibility(View.VISIBLE);
        } else if (campaignType == 1) {
            actionBar().setTitleResource(R.string.like_youtube_get_coins);
            this.campaignTitle = getResources().getString(R.string.like_youtube_get_coins);
            this.actionButton.setVisibility(View.VISIBLE);
        } else if (campaignType == 2) {
            actionBar().setTitleResource(R.string.view_yt_coins_3m);
            this.campaignTitle = getResources().getString(R.string.view_yt_coins_3m);
            this.actionButton.setVisibility(View.GONE);
        } else if (campaignType == 3) {
            actionBar().setTitleResource(R.string.view_yt_coins_6m);
            this.campaignTitle = getResources().getString(R.string.view_yt_coins_6m);
            this.actionButton.setVisibility(View.GONE);
        } else if (campaignType == 5) {
            actionBar().setTitleResource(R.string.view_video_coins);
            this.campaignTitle = getResources().getString(R.string.view_video_coins);
            this.actionButton.setVisibility(View.GONE);
        } else if (campaignType == 4) {
            actionBar().setTitleResource(R.string.get_comment_coins);
            this.campaignTitle = getResources().getString(R.string.get_comment_coins);
            this.actionButton.setVisibility(View.VISIBLE);
        }

        TextView campaignTitleTextView = (TextView) actionBar().getCustomView().findViewById(R.id.textView10);
        campaignTitleTextView.setText(this.campaignTitle);

        this.timerView = (TextView) actionBar().getCustomView().findViewById(R.id.textTimeIsUpU6D);
        ImageView settingsButton = (ImageView) actionBar().getCustomView().findViewById(R.id.imageSettingsUIXA);
        settingsButton.setOnClickListener(new WebViewClickListener(this, 2));
        this.imageView = (ImageView) findViewById(R.id.imageVideoFPaX);
        this.titleView = (TextView) findViewById(R.id.textCountCnelY6);
        this.statusView = (TextView) findViewById(R.id.textCountCnelZ7);
        this.coinsView = this.timerView;
        this.doneText = this.titleView;
        this.cardView = (CardView) findViewById(R.id.cardViewPX);
        this.cardView.setOnClickListener(new WebViewClickListener(this, 3));
        this.actionButton.setOnClickListener(new WebViewClickListener(this, 4));

        String videoLink = "https://www.youtube.com/watch?v=" + this.campaign.youtubeId;
        this.webView2 = (WebView) findViewById(R.id.webViewX);
        this.webView = this.webView2;
        WebSettings webSettings2 = this.webView2.getSettings();
        webSettings2.setJavaScriptEnabled(true);
        webSettings2.setDomStorageEnabled(true);
        webSettings2.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings2.setAllowFileAccessFromFileURLs(true);
        webSettings2.setAllowUniversalAccessFromFileURLs(true);
        webSettings2.setPluginState(WebSettings.PluginState.ON);
        this.webView2.setHorizontalScrollBarEnabled(false);
        this.statusView.setText(getResources().getString(2131886233) + "...");
        this.webView2.setWebViewClient(new SubscribeWebViewClient(this, videoLink, 1));
        this.webView2.setWebChromeClient(new CustomWebChromeClient());
        this.webView2.loadUrl(videoLink);

        // Khởi tạo Handler
        new Handler();
        // Hủy bỏ sự kiện lắng nghe hiện tại nếu tồn tại
        if (this.userListener != null) {
            this.userListener.remove();
        }
        this.userListener = this.firestore2.collection("USERX").document(this.account2.getEmail()).addSnapshotListener(new CoinsEventListener2(this, 0));
        this.firestore2.collection("PUPLIC_USER").document(this.account2.getEmail()).addSnapshotListener(new CoinsEventListener2(this, 1));
        // storedCoins2 va serverCoins cho recordPayment (submitAction)
        this.firestore2.collection("USERX").document(this.account2.getEmail()).addSnapshotListener(new ConfigKeyListener(this));
        firestore.a("PUPLIC_USER").n(account.v).a(new CoinsListener(this));

        // Thiết lập Runnable và delay
        new Handler().postDelayed(new CountdownRunnable(this, 0), 5000L);
        // Bắt đầu chạy sau 5 giây
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        WebView webView = this.webView2;
        if (webView != null) {
            webView.loadUrl("javascript:document.getElementsByTagName(\"video\")[0].click();");
        }
        this.activityStopped = false;
        paused=false;
    }

    @Override // android.app.Activity
    public final void onStop() {
        super.onStop();
        this.activityStopped = true;
        paused=true;
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        this.activityDestroyed = true;
        destroyed=true;
        this.webView2.destroy();
    }

    @Override // android.view.KeyEvent.Callback
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            this.backButtonPressed = true;
            backPressed2=true;

            if (this.duration <= 0 && this.campaign.campaignType == 2) {
                this.coins = (int) this.campaign.rewardCoins;
                grantReward("", false);
            }

            if (this.duration <= 0 && this.campaign.campaignType == 3) {
                this.coins = (int) this.campaign.rewardCoins;
                grantReward("", false);
            }
            if (this.campaign.duration - this.duration > 15) {
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                String complaintMessage = getString(R.string.message_complaint);
                ((AlertParams) builder.params).message = complaintMessage;
                builder.setTitle(R.string.complaint);
                builder.setPositiveButton(getString(R.string.okay), new DialogButtonListener(19));
                builder.setNegativeButton(getString(R.string.help), new WebViewDialogListener(this, 2));
                builder.show();
            } else {
                finish();
            }

            return true;
        }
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
        if (itemId != android.R.id.home) {
            String commentText;
            switch (itemId) {
                case R.id.btn_copy_to_clipboard:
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
                    clipboard.setPrimaryClip(ClipData.newPlainText("email", commentText));

                    Toast.makeText(this, "Comment : '" + commentText + "' coped to clipboard.", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.menu_action_restart:
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
                    LayoutInflater inflater = getLayoutInflater();
                    View view = inflater.inflate(R.layout.yt_popupmenu, null);
                    TextView myYtEmail = view.findViewById(R.id.textEmail999);
                    Button helperSwitchAccount = (Button) view.findViewById(R.id.buttonSwitchYTAccountP2);
                    helperSwitchAccount.setOnClickListener(new WebViewClickListener(this, 0));
                    myYtEmail.setText("1.Use main yt account to login to yt, do not create so many yt account, that is not good for your channel." + "\n" +
                            "2." + getResources().getString(R.string.i_know_but_cannot_solve) + "\n\n" + account2.getEmail());
                    alertDialogBuilder.setNegativeButton("VIDEO HELPS", new WebViewDialogListener(this,1));
                    alertDialogBuilder.setPositiveButton("CLOSE", new DialogButtonListener(18));
                    ((AlertParams) alertDialogBuilder.params).view = view;
                    alertDialogBuilder.create().show();
                    break;
                case R.id.btn_copy_my_youtube_email:
                    // Nếu link khả dụng, mở nó trong trình duyệt
                    this.firestore2.collection("CONF").document("h0seKW9lNJ5wiPPLBR2b").get().addOnSuccessListener(new TaskSuccessHandler(this, 7));
                    break;
                default:
                    return super.onOptionsItemSelected(item);
            }
        } else {
            if (this.duration <= 0 && this.campaign.campaignType == 2) {
                this.coins = (int) this.campaign.rewardCoins;
                grantReward("", false);
            }
            if (this.duration <= 0 && this.campaign.campaignType == 3) {
                this.coins = (int) this.campaign.rewardCoins;
                grantReward("", false);
            }
            if (this.campaign.duration - this.duration > 15) {
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                String complaintMessage = getString(R.string.message_complaint);
                ((AlertParams) builder.params).message = complaintMessage;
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

        String source = customerEmail;
        String balanceUpdateMessage;
        long campaignType = this.campaign.campaignType;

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

        if (!customerEmail.equals("")) {
            balanceUpdateMessage = customerEmail + " ";
            source = customerEmail;
        }

        String myName = this.account2.getDisplayName();
        byte[] encode = Base64.decode(ENCODED_LIMIT, 0);
        int encodeLimit = Integer.parseInt(new String(encode, StandardCharsets.UTF_8));

        if (this.coins > encodeLimit) {
            CollectionReference collErr = this.firestore2.collection("PAYMENT_ERR");
            HashMap<String, Object> document3 = new HashMap<>();
            document3.put("COINS", Integer.valueOf(this.coins));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
            String str5 = sdf.format(new Date());
            document3.put("DATETIME", str5);
            document3.put("EMAIL", this.account2.getEmail());
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd");
            sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
            String str6 = sdf2.format(new Date());
            document3.put("DATE_DATETIME", str5);
            document3.put("SOURCE", source);
            collErr.document().set(document3);
            Toast.makeText(this, balanceUpdateMessage + ", the balance is changed +" + String.valueOf(this.coins) + " COINS\nResult error, contact to administrator to get help.", Toast.LENGTH_LONG).show();
        } else {
            CollectionReference collHis = this.firestore2.collection("PAYMENT_HIS");
            HashMap<String, Object> document5 = new HashMap<>();
            document5.put("COINS", Integer.valueOf(this.coins));
            this.dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            this.dateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));

            String str7 = this.dateFormat.format(new Date());
            document5.put("DATETIME", str7);

            document5.put("EMAIL", this.account2.getEmail());
            SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy.MM.dd");
            this.dateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));

            String str8 = sdf3.format(new Date());
            document5.put("DATE_DATETIME", str7);

            document5.put("SOURCE", source);

            collHis.document().set(document5);
            this.firestore2.collection("PUPLIC_USER").document(this.account2.getEmail());
            if (this.savedCoins <= this.backupCoins || this.backupCoins == -999) {
                String str9 = String.valueOf(this.savedCoins + this.coins + 1604);
                String strCoinsBase64 = Base64.encodeToString(str9.getBytes(), 0);
                this.firestore2.collection("USERX").document(this.account2.getEmail()).update("MYKEY", strCoinsBase64);

                this.firestore2.collection("PUPLIC_USER").document(this.account2.getEmail()).update("COINS", FieldValue.increment(this.coins));
            } else {
                this.savedCoins = this.backupCoins;
                String str10 = String.valueOf(this.savedCoins + this.coins + 1604);
                String strCoinsBase642 = Base64.encodeToString(str10.getBytes(), 0);
                this.firestore2.collection("USERX").document(this.account2.getEmail()).update("MYKEY", strCoinsBase642);

                this.firestore2.collection("PUPLIC_USER").document(this.account2.getEmail()).update("COINS", Integer.valueOf(this.savedCoins + this.coins));
            }

            if (this.campaign.campaignType == 0) {
                this.firestore2.collection("PUPLIC_USER").document(this.account2.getEmail()).update("SUB_DATETIME", this.dateFormat.format(new Date()));
            }

            Toast.makeText(this, balanceUpdateMessage + ", the balance is changed +" + String.valueOf(this.coins) + " COINS.", Toast.LENGTH_LONG).show();
        }
        if (!isRefund) {
            SimpleDateFormat sdf4 = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            this.dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            this.dateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
            String str11 = sdf4.format(new Date());
            HashMap<String, Object> docLog = new HashMap<>();
            docLog.put("MYEMAIL", this.account2.getEmail());
            docLog.put("CUSEMAIL", this.campaign.customerEmail);
            docLog.put("DATETIME", str11);
            docLog.put("CAMPAIGN_TYPE", this.campaign.campaignType);
            docLog.put("DOCUMENT_ID", this.campaign.documentId);
            docLog.put("MYNAME", myName);
            docLog.put("MYICON", this.account2.getPhotoUrl().toString());
            docLog.put("YOUTUBE_ID", this.campaign.youtubeId);
            if (this.campaign.channelId != null) {
                docLog.put("CHANNEL_ID", this.campaign.channelId);
            }
            this.firestore2.collection("CAMPAIGN_HIS").document().set(docLog);
            this.firestore2.collection("CAMPAIGN").document(this.campaign.documentId).update("AMOUNT_ACTUAL", FieldValue.increment(1L));
            this.firestore2.collection("CAMPAIGN").document(this.campaign.documentId).update("CUSTOMERS", FieldValue.arrayUnion(this.account2.getEmail()));
            this.firestore2.collection("CAMPAIGN").document(this.campaign.documentId).update("CUSTOMERS", FieldValue.arrayUnion(this.deviceId));

            this.firestore2.collection("CAMPAIGN").document(this.campaign.documentId).get().addOnCompleteListener(new TaskCompleteListener(this, 5));

            Intent intent = new Intent();
            intent.putExtra("webview_ok", "1");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public final void submitAction(String customerEmail, boolean isRefund) {
        this.coins = this.coinDelta;
        recordPayment(customerEmail, isRefund);
    }

    public final void showSnackbar(String message) {
        showSnackbar2(message);
    }

    public final void showWarning(String message) {
        showSnackbar2(message);
    }

    // Hien thi snackbar co nut OK, gan vao view cha phu hop cua WebView
    public final void showSnackbar2(String message) {
        View currentView = ((zWebViewActivity) this).findViewById(R.id.webViewX);
        int[] styleAttrs = ButtonHolder.STYLE_ATTRS;
        ViewGroup findSuitableParent = null;
        do {
            if (currentView instanceof CoordinatorLayout) {
                findSuitableParent = (ViewGroup) currentView;
                break;
            } else {
                if (currentView instanceof FrameLayout) {
                    if (currentView.getId() == android.R.id.content) {
                        findSuitableParent = (ViewGroup) currentView;
                        break;
                    }
                    findSuitableParent = (ViewGroup) currentView;
                }
                if (currentView != null) {
                    ViewParent parent = currentView.getParent();
                    currentView = parent instanceof View ? (View) parent : null;
                } else {
                    currentView = null;
                }
            }
        } while (currentView != null);
        if (findSuitableParent != null) {
            Context context = findSuitableParent.getContext();
            LayoutInflater from = LayoutInflater.from(context);
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(ButtonHolder.STYLE_ATTRS);
            int resourceId = obtainStyledAttributes.getResourceId(0, -1);
            int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
            obtainStyledAttributes.recycle();
            SnackbarContentLayout contentLayout = 
                (SnackbarContentLayout) from.inflate((resourceId == -1 || resourceId2 == -1) ? 2131427384 : 2131427453, findSuitableParent, false);
            ButtonHolder snackbar = new ButtonHolder(context, findSuitableParent, contentLayout, contentLayout);
            ((SnackbarContentLayout)((ButtonHolder)snackbar).view.getChildAt(0)).getMessageView().setText(message);
            // Thời lượng hiển thị ngắn
            ((ButtonHolder)snackbar).duration = -1;
            ((SnackbarContentLayout)((ButtonHolder)snackbar).view.getChildAt(0)).getMessageView().setTextColor(-1);

            k_2 dismissAction = new k_2(snackbar, 11);
            Button actionView = ((SnackbarContentLayout) ((ButtonHolder) snackbar).view.getChildAt(0)).getActionView();
            if (TextUtils.isEmpty("OK")) {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.hasAction = false;
            } else {
                snackbar.hasAction = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText("OK");
                actionView.setOnClickListener(new ActionClickListener(snackbar, dismissAction));
            }
            SnackbarQueue manager = SnackbarQueue.getInstance();
            int snackbarDuration = ((ButtonHolder) snackbar).duration;
            int incrementedTimeout = -2;
            if (snackbarDuration != -2) {
                int maxAccessibilityTimeout = Build.VERSION.SDK_INT;
                AccessibilityManager accessibilityManager = ((ButtonHolder) snackbar).accessibilityManager;
                if ((maxAccessibilityTimeout) >= 29) {
                    incrementedTimeout = accessibilityManager.getRecommendedTimeoutMillis(snackbarDuration, (((ButtonHolder) snackbar).hasAction ? 4 : 0) | 3);
                } else if (((ButtonHolder) snackbar).hasAction && accessibilityManager.isTouchExplorationEnabled()) {
                    incrementedTimeout = -2;
                } else {
                    incrementedTimeout = snackbarDuration;
                }
            }
            ManagerCallback callback = ((ButtonHolder) snackbar).managerCallback;
            synchronized (manager.lock) {
                if (manager.isCurrent(callback)) {
                    SnackbarRecord current = (SnackbarRecord) manager.currentRecord;
                    current.duration = incrementedTimeout;
                    ((Handler) manager.handler).removeCallbacksAndMessages(current);
                    manager.scheduleTimeout((SnackbarRecord) manager.currentRecord);
                } else {
                    SnackbarRecord next = (SnackbarRecord) manager.nextRecord;
                    if (next == null || callback == null || next.callback.get() != callback) {
                        manager.nextRecord = new SnackbarRecord(incrementedTimeout, callback);
                    } else {
                        ((SnackbarRecord) manager.nextRecord).duration = incrementedTimeout;
                    }
                    SnackbarRecord current = (SnackbarRecord) manager.currentRecord;
                    if (current != null && manager.cancelRecord(current, 4)) {
                        return;
                    }
                    manager.currentRecord = null;
                    manager.showNextRecord();
                }
            }
            return;
            } else {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
    }
}
