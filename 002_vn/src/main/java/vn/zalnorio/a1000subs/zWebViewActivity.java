package vn.zalnorio.a1000subs;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.net.Uri;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

public class zWebViewActivity extends AppCompatActivity {

    public int coins = 0;
    public GoogleSignInAccount account;
    public FirebaseFirestore firestore;
    public com.google.firebase.firestore.core.y coinsListener;
    public WebView webView;
    public ProgressDialog loadingDialog;
    public Campaign campaign;
    public CardView bypassCard;
    public Button bypassButton;
    public TextView loadingText;
    public TextView statusView;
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

    public static void submitRefund(zWebViewActivity activity, String reason, int coins) {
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

    public final void showSnackbar(String message) {
        View screenRootView=findViewById(R.id.webView1);
        String okMessage="OK";
        int inactiveTextColor = -1;

        ViewGroup parent = null;
        int[] coordinateLayout = Snackbar.s;
        while (screenRootView != null) {
            if (screenRootView instanceof CoordinatorLayout) {
                parent = (ViewGroup) screenRootView;
                break;
            } else if (screenRootView instanceof FrameLayout) {
                if (screenRootView.getId() == android.R.id.content) {
                    parent = (ViewGroup) screenRootView;
                    break;
                } else {
                    parent = (ViewGroup) screenRootView;
                }
            }
            if (screenRootView != null) {
                ViewParent parentvw = screenRootView.getParent();
                screenRootView = parentvw instanceof View ? (View) parentvw : null;
            }
        }
        if (parent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray array = context.obtainStyledAttributes(coordinateLayout);
        int snackbarLayoutResId = array.getResourceId(0, -1);
        int bgColorId = array.getResourceId(1, -1);
        array.recycle();
        boolean hasContentStyle = (snackbarLayoutResId != -1 && bgColorId != -1);
        int layoutId = hasContentStyle ? R.layout.mtrl_layout_snackbar : R.layout.design_layout_snackbar;

        SnackbarContentLayout content =
                (SnackbarContentLayout) inflater.inflate(layoutId, parent, false);

        final Snackbar snackbar = new Snackbar(context, parent, content, content);
        SnackbarContentLayout snackbarContent = (SnackbarContentLayout) snackbar.c.getChildAt(0);
        TextView messageView = snackbarContent.getMessageView();
        messageView.setText(message);

        final int inactiveTextColorFinal=inactiveTextColor;
        // Thời lượng hiển thị ngắn
        snackbar.e_3 = -1;

        SnackbarContentLayout snackbarContent2 = (SnackbarContentLayout) snackbar.c.getChildAt(0);
        TextView messageView2 = snackbarContent2.getMessageView();
        messageView2.setTextColor(inactiveTextColorFinal);

        SnackbarDismissListener listener = new SnackbarDismissListener(snackbar);
        Button actionView = snackbarContent.getActionView();

        if (!TextUtils.isEmpty(okMessage)) {
            snackbar.r=true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(okMessage);
            actionView.setOnClickListener(new com.google.android.material.snackbar.o(snackbar, listener));
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            snackbar.r=false;
        }

        com.google.android.material.snackbar.p seriver = com.google.android.material.snackbar.p.b();
        int duration = snackbar.h();
        BaseTransientBottomBar.c managerCallback = snackbar.m;
        synchronized (seriver.a) {
            if (seriver.c(managerCallback)) {
                com.google.android.material.snackbar.p.c bd = seriver.c;
                bd.b = duration;
                seriver.b.removeCallbacksAndMessages(bd);
                seriver.d(seriver.c);
            } else {
                final com.google.android.material.snackbar.p.c bdn = seriver.d;
                boolean isSameKotlinRefer = bdn != null && managerCallback != null && bdn.a.get() == managerCallback;
                if (isSameKotlinRefer) {
                    seriver.d.b = duration;
                } else {
                    seriver.d = new com.google.android.material.snackbar.p.c(duration, managerCallback);
                }
                com.google.android.material.snackbar.p.c cq = seriver.c;
                if (cq == null || !seriver.a(cq, 4)) {
                    seriver.c = null;com.google.android.material.snackbar.p.c nx = seriver.d;
                    if (nx != null) {
                        seriver.c = nx;
                        seriver.d = null;com.google.android.material.snackbar.p.b callback = nx.a.get();
                        if (callback != null) {
                            callback.a();
                        } else {
                            seriver.c = null;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        getSupportActionBar().q();
        getSupportActionBar().n(2131427525);

        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorBackground));
        getSupportActionBar().y("Video");
        getSupportActionBar().s();

        firestore = FirebaseFirestore.b();

        deviceId2=Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        CollectionReference usersCollection = firestore.a("CAMPAIGN");

        account = com.google.android.gms.auth.api.signin.a.a(getApplication());

        campaign = new Campaign();

        Intent intent = getIntent();
        campaign = (Campaign) intent.getSerializableExtra("1");

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle(getResources().getString(R.string.SHUSHILUAN)+"...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        bypassButton=findViewById(R.id.bypassButton);
        timerProgress=findViewById(R.id.progressBar);
        timerProgress.setMax((int)(long)campaign.durationSeconds);

        buyCoinsLink=findViewById(R.id.buyCoinsLink);
        buyCoinsLink.setPaintFlags(buyCoinsLink.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
        buyCoinsLink.setOnClickListener(v -> {
            Intent coinsIntent=new Intent(getApplicationContext(),zCoinsActivity.class);
            coinsIntent.putExtra("enb_paypal",false);
            startActivity(coinsIntent);
        });

        watchedSeconds=campaign.durationSeconds;

        if(campaign.campaignType==0){
            getSupportActionBar().x(R.string.USER_SUBS);
            pageTitle = getResources().getString(R.string.USER_SUBS);
            bypassButton.setVisibility(View.VISIBLE);
        }
        else if(campaign.campaignType==1) {
            getSupportActionBar().x(R.string.USER_LIKE1);
            pageTitle = getResources().getString(R.string.USER_LIKE1);
            bypassButton.setVisibility(View.VISIBLE);
        }
        else if(campaign.campaignType==2) {

            getSupportActionBar().x(R.string.VIEW3M1);
            pageTitle = getResources().getString(R.string.VIEW3M1);
            bypassButton.setVisibility(View.GONE);
        }
        else if(campaign.campaignType==3) {

            getSupportActionBar().x(R.string.VIEW6M);
            pageTitle = getResources().getString(R.string.VIEW6M);
            bypassButton.setVisibility(View.GONE);
        }else if(campaign.campaignType==5) {
            getSupportActionBar().x(R.string.CREATE_VIDEO_POST);
            pageTitle = getResources().getString(R.string.CREATE_VIDEO_POST);
            bypassButton.setVisibility(View.GONE);
        }else if(campaign.campaignType==4) {
        getSupportActionBar().x(R.string.USER_COMM1);
        pageTitle = getResources().getString(R.string.USER_COMM1);
        bypassButton.setVisibility(View.VISIBLE);
    }

        TextView title = (TextView) getSupportActionBar().d().findViewById(R.id.txt_title);
        title.setText(pageTitle);

        coinsText = (TextView) getSupportActionBar().d().findViewById(R.id.Coins);
            ((ImageView ) getSupportActionBar().d().findViewById(R.id.help_video)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(watchedSeconds<=0) {
                      if( campaign.campaignType==2) {
                          coins = (int) campaign.rewardCoins;
                        recordPayment("", false);
                    }
                    if( campaign.campaignType==3) {
                        coins = (int) campaign.rewardCoins;
                        recordPayment("", false);
                    }
                    }

                    if(campaign.durationSeconds-watchedSeconds>15) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(zWebViewActivity.this);
                        String message = getString(R.string.oAlert);
                        dialogBuilder.a.d =(message);

                        dialogBuilder.b(R.string.WARNING);

                        dialogBuilder.d(getString(R.string.CANCEL), new NoOpExitListener());
                        dialogBuilder.c(getString(R.string.OK), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        dialogBuilder.e();
                    } else
                        finish();
                }
            });

        thumbnailView=findViewById(R.id.imageView4);
        statusView=findViewById(R.id.textView2);
        loadingText=findViewById(R.id.textView3);

        bypassCard=findViewById(R.id.bypassCard);

        bypassCard.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(final View v) {
                Toast.makeText(zWebViewActivity.this,"Please waiting for timer goto zero",Toast.LENGTH_SHORT).show();
            }
        });

        bypassButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(final View v) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(zWebViewActivity.this);
                String message = getResources().getString(R.string.oAlert);
                dialogBuilder.a.d =(message);

                dialogBuilder.b(R.string.BYPASSADS);
                dialogBuilder.a.m = true;

                dialogBuilder.d(getResources().getString(R.string.CANCEL), new CancelClickListener());
                dialogBuilder.c(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DocumentReference campaignDoc = firestore.a("CAMPAIGN").n(campaign.documentId);
                        com.google.firebase.firestore.k.e fieldValue = com.google.firebase.firestore.k.a;
                        campaignDoc.f(new com.google.firebase.firestore.k.b(Arrays.asList((Object) account.v)), "CUSTOMERS_BYPASS");
                        firestore.a("PUPLIC_USER").n(account.v);
                        int currentCoins = storedCoins2;
                        int latestCoins = serverCoins;
                        if (currentCoins > latestCoins && latestCoins != -999) {
                            storedCoins2 = latestCoins;
                            String encryptedData = Base64.encodeToString(String.valueOf(latestCoins + 1 + 1604).getBytes(), Base64.DEFAULT);
                            firestore.a("USERX").n(account.v).f(encryptedData, "MYKEY");
                            firestore.a("USER").n(account.v).f(storedCoins2 + 1, "COINS");
                        } else {
                            String encryptedData = Base64.encodeToString(String.valueOf(currentCoins + 1 + 1604).getBytes(), Base64.DEFAULT);
                            firestore.a("USERX").n(account.v).f(encryptedData, "MYKEY");
                            firestore.a("USER").n(account.v).f(com.google.firebase.firestore.k.b(1), "COINS");
                        }
                        Toast.makeText(zWebViewActivity.this,
                                "Bypass video, the balance change +" + String.valueOf(1) + " COINS.",
                                Toast.LENGTH_SHORT).show();
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("ads", "1");
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }
                });

                AlertDialog dialog = dialogBuilder.a();
                dialog.show();
            }
        });

        String videoUrl = "https://www.youtube.com/watch?v=" + campaign.youtubeId;
        webView = (WebView)findViewById( R.id.webView1 );

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webView.setHorizontalScrollBarEnabled(false);

        loadingText.setText(getResources().getString(R.string.CREATE_ADING)+"...");
        webView.setWebViewClient(new SubscriptionWebViewClient(this,videoUrl));
        webView.setWebChromeClient(new SilentChromeClient());
        webView.loadUrl(videoUrl);

// Khởi tạo Handler
        Handler handler2 = new Handler();
        // Hủy bỏ sự kiện lắng nghe hiện tại nếu tồn tại
        if (coinsListener != null) {
            coinsListener.remove();
        }

        coinsListener = firestore.a("USERX").n(account.v).a(new UserKeyListener(this));

        firestore.a("PUPLIC_USER").n(account.v).a(new CoinsListener(this));

// Thiết lập Runnable và delay
        new Handler().postDelayed(new AnimateRunnable(this), 5000);

 // Bắt đầu chạy sau 5 giây

        
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.zmenu_video, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        destroyed=true;
        this.webView.destroy();
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPressed2=true;
            if(watchedSeconds<=0) {
                if( campaign.campaignType==2) {
                    coins = (int) campaign.rewardCoins;
                    recordPayment("", false);
                }
                if( campaign.campaignType==3) {
                    coins = (int) campaign.rewardCoins;
                    recordPayment("", false);
                }
            }
        if(campaign.durationSeconds-watchedSeconds>15) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(zWebViewActivity.this);
            String message = getString(R.string.oAlert);
            dialogBuilder.a.d =(message);

            dialogBuilder.b(R.string.WARNING);

            dialogBuilder.d(getString(R.string.CANCEL), new NoOpBackListener());
            dialogBuilder.c(getString(R.string.OK), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            dialogBuilder.e();
        } else
            finish();

            return true;
        }
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        switch (id) {
            case android.R.id.home: {
                if(watchedSeconds<=0) {
                    if( campaign.campaignType==2) {
                        coins = (int) campaign.rewardCoins;
                        recordPayment("", false);
                    }
                    if( campaign.campaignType==3) {
                        coins = (int) campaign.rewardCoins;
                        recordPayment("", false);
                    }
                }

                if(campaign.durationSeconds-watchedSeconds>15) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    String message = getString(R.string.oAlert);
                    dialogBuilder.a.d =(message);

                    dialogBuilder.b(R.string.WARNING);

                    dialogBuilder.d(getString(R.string.CANCEL), new NoOpClickListener());
                    dialogBuilder.c(getString(R.string.OK), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    dialogBuilder.e();
                } else
                    finish();
            }
                return true;
            case R.id.action_help: {
                firestore.a("CONF").n("h0seKW9lNJ5wiPPLBR2b").d().f(new com.google.android.gms.tasks.f() {
                    @Override
                    public void c(Object resultSnapshot) {
                        com.google.firebase.firestore.g resultDoc = (com.google.firebase.firestore.g) resultSnapshot;
                        if (resultDoc != null) {
                            if (resultDoc.a()) {
                                String downloadLink = resultDoc.i("yt_link_help_subs_like_view");

                                // Nếu link khả dụng, mở nó trong trình duyệt
                                if (downloadLink != null) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadLink));
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(zWebViewActivity.this, "Not available at this time", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
            }
                return true;
            case R.id.action_refer: {
                AlertDialog.Builder builder=new AlertDialog.Builder(this);
                LayoutInflater inflater=this.getLayoutInflater();
                View dialogView=inflater.inflate(R.layout.dialog_layout1,null);
                TextView te=(TextView) dialogView.findViewById(R.id.alertText1);
                Button copyEmail=(Button)dialogView.findViewById(R.id.copyLink);
                copyEmail.setOnClickListener(new android.view.View.OnClickListener() {
                    public void onClick(final View v) {
                        ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("email", account.v);
                        clipboard.setPrimaryClip(clip);

                        Toast.makeText(zWebViewActivity.this,"Copy email "+account.v+" to clipboard done",Toast.LENGTH_SHORT).show();
                    }
                });

                te.setText("1.Use main yt account to login to yt, do not create so many yt account, that is not good for your channel.\n2."+getResources().getString(R.string.VideoHowToChange)+"\n\n"+account.v);
                builder.c("VIDEO HELPS", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID")));
                    }
                });
                builder.d("CLOSE", new DismissClickListener());
                builder.a.q = dialogView;
                AlertDialog dialog=builder.a();
                dialog.show();
            }
            return true;

            case R.id.comment_gen: {

                // Tạo mảng các bình luận có sẵn
                String[] comments = {
                        "Nice video, i like it very much, try create good video!",
                        "Nice thank for your video, soon switch ads to ear money",
                        "Won, like it, beaty video, try more,",
                        "Good luck, nice video, try more, soon switch ads to ear money!",
                        "Thank, i like it, good man.",
                        "Ok man, i like your video, good luck"
                };

                // Lấy một giá trị ngẫu nhiên từ mảng
                Random random = new Random();
                int randomIndex = random.nextInt(5);
                String randomComment = comments[randomIndex];
                String commentToUse = "";
                switch (randomIndex) {
                    case 0:
                        commentToUse = "Nice video, i like it very much, try create good video!";
                        break;
                    case 1:
                        commentToUse = "Nice thank for your video, soon switch ads to ear money";
                        break;
                    case 2:
                        commentToUse = "Won, like it, beaty video, try more,";
                        break;
                    case 3:
                        commentToUse = "Good luck, nice video, try more, soon switch ads to ear money!";
                        break;
                    case 4:
                        commentToUse = "Thank, i like it, good man.";
                        break;

                    case 5:
                        commentToUse = "Ok man, i like your video, good luck";


                }

                ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("email", commentToUse);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(this,
                        "Comment : '" + randomComment + "' coped to clipboard.",
                        Toast.LENGTH_SHORT)
                        .show();
            }return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        if(webView!=null)
            webView.loadUrl("javascript:document.getElementsByTagName(\"video\")[0].click();");

            paused=false;


    }

    @Override
    public final void onStop() {
        super.onStop();
        paused=true;
    }


}
