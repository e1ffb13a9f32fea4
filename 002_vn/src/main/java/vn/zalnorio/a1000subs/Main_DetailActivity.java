package vn.zalnorio.a1000subs;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Main_DetailActivity extends androidx.appcompat.app.j implements com.android.billingclient.api.j {

    public StringPairHolder model;
    public TextView titleView;
    public TextView filePathView;
    public ProgressBar progressBar;
    public AdView adView;
    public androidx.appcompat.app.g optionsDialog;
    public com.android.billingclient.api.b billingClient;
    public long downloadId;
    public ProgressDialog progressDialog;
    public ProgressDialog processingDialog;

    // enter the valid PayPal Client Id.
    public String payPalClientId = "YOUR_PAYPAL_CLIENT_ID";

    // Starting the PayPal account information that the tool uses.

    public com.paypal.android.sdk.payments.b payPalConfig;
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId == referenceId) {
                Toast.makeText(Main_DetailActivity.this, "Transaction Done. Goto My Download to Open/Share file.", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        }
    };

    public String youtubeId = "";
    public String fileExtension = "";
    public com.paypal.android.sdk.payments.g paymentConfirmation = null;
    public Double amount = 0.0;
    public String currencyCode = "";


    public static final int DEFAULT_CODE = 0;
    private static final int REQ_CODE_PURCHASE = 777;


    @Override
    public final boolean M() {
        onBackPressed();
        return true;
    }

    public final void downloadFile(String fileName) {
        progressBar.setVisibility(View.VISIBLE);
        com.google.firebase.storage.g storageRef = com.google.firebase.storage.a.a().c().e(fileName);
        new ProgressDialog(this);
        com.google.android.gms.tasks.y task = storageRef.f();
        task.g(com.google.android.gms.tasks.k.a, new com.google.android.gms.tasks.f() {
            @Override
            public void c(Object o) {
                Uri uri = (Uri) o;
                DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                Uri Download_Uri = Uri.parse(uri.toString());
                DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
                //Restrict the types of networks over which this download may proceed.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

                //Set the local destination for the downloaded file to a path within the application's external files directory
                request.setDestinationInExternalFilesDir(Main_DetailActivity.this, Environment.DIRECTORY_DOWNLOADS, storageRef.i());

                //Enqueue a new download and save the referenceId
                try {

                    progressDialog = new ProgressDialog(Main_DetailActivity.this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Sending production...");
                    progressDialog.show();
                    downloadId = downloadManager.enqueue(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        task.e(com.google.android.gms.tasks.k.a, new FailureListener());
        task.a(com.google.android.gms.tasks.k.a, new CanceledListener());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_CODE_PURCHASE) {
            if (resultCode == Activity.RESULT_OK) {
                paymentConfirmation = data
                        .getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (paymentConfirmation != null) {
                    try {
                        JSONObject jsonConfirmation = paymentConfirmation.a();
                        JSONObject jsonObject = jsonConfirmation.getJSONObject("response");
                        JSONObject paymentJson = paymentConfirmation.t.c();
                        String message = "Payment Infomation : \n"
                                + "ID=" + jsonObject.getString("id") + "\n"
                                + "State=" + jsonObject.getString("state") + "\n\n"
                                + "Amount=" + paymentJson.getString("amount") + "\n"
                                + "Currency code=" + paymentJson.getString("currency_code");

                        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                        Log.d("My info", message);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();

                    }


                    downloadFile(filePathView.getText().toString());

                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.d("Log", "Paypal cancel");
            } else if (resultCode == 2) {
                Toast.makeText(this, "Paypal " + "Invalid, Code=" + resultCode, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_file_detail);
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        L().x(R.string.detail_downloading);
        L().p(true);
        L().r();
        L().m(new ColorDrawable(getColor(R.color.blue_dark)));

        adView = findViewById(R.id.adView);
        com.google.android.gms.ads.e adRequest = new com.google.android.gms.ads.e(new com.google.android.gms.ads.e.a());
        adView.a(adRequest);


        com.paypal.android.sdk.payments.b config = new com.paypal.android.sdk.payments.b();
        config.t = "live";
        config.B = payPalClientId;
        payPalConfig = config;


        Intent intent = new Intent(this, PayPalService.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", payPalConfig);
        startService(intent);


        model = (StringPairHolder) getIntent().getSerializableExtra("1");
        filePathView = findViewById(R.id.filePathText);
        titleView = findViewById(R.id.title);
        TextView extensionView = findViewById(R.id.extension);
        TextView dateView = findViewById(R.id.dateTV);
        TextView sizeView = findViewById(R.id.size);
        progressBar = findViewById(R.id.progressBarDetail);
        Button buyButton = findViewById(R.id.buy);
        Button openButton = findViewById(R.id.open);

        billingClient = new com.android.billingclient.api.b(true, this, this);
        billingClient.k0(new com.android.billingclient.api.c() {
            @Override
            public void b(final com.android.billingclient.api.e billingResult) {
                int responseCode = billingResult.a_5;

                if (responseCode == 0) {

                    // in-app billing initialized
                    buyButton.setEnabled(true);
                    final List<String> skuList = new ArrayList<>();
                    skuList.add("fee_level_1");
                    skuList.add("fee_level_2");
                    skuList.add("fee_level_3");
                    skuList.add("fee_level_4");
                    skuList.add("fee_level_5");
                    skuList.add("fee_level_6");

                    com.android.billingclient.api.k.a params = new com.android.billingclient.api.k.a();
                    params.b(skuList);
                    params.a = "inapp";
                    billingClient.j0(params.a(), new SkuDetailsListener(Main_DetailActivity.this));
                }
            }

            @Override
            public void c() {
                buyButton.setEnabled(false);
            }
        });

        if (model != null) {
            filePathView.setText(model.getFileExtension());
            titleView.setText(model.getTitle());
            extensionView.setText(model.getExtension());
            dateView.setText(model.getTime());
            youtubeId = model.getLinkYoutube();
        } else {
            Log.d("XXXX", "main_modelData null");
        }

        // Fetch the file's metadata to show its size.
        com.google.firebase.storage.g firepathRef = com.google.firebase.storage.a.a().c().e(model.getFileExtension());
        com.google.android.gms.tasks.j taskSource = new com.google.android.gms.tasks.j<>();
        com.google.firebase.storage.h.b.execute(new com.google.firebase.storage.d(firepathRef, taskSource));
        com.google.android.gms.tasks.y task = taskSource.a;

        task.g(com.google.android.gms.tasks.k.a, new com.google.android.gms.tasks.f() {
            @Override
            public void c(Object o) {
                com.google.firebase.storage.f storageMetadata = (com.google.firebase.storage.f) o;
                // Show the file size in a readable unit
                Long size = storageMetadata.b_4;
                double size_kb = size / 1024.0;
                double size_mb = size_kb / 1024.0;
                sizeView.setText(size < 1024 ? String.format("%.1f Bytes", size.doubleValue()) : size_kb < 1024 ? String.format("%.1f KB", size_kb) : String.format("%.1f MB", size_mb));

                Log.i("tag", "size of file in bytes: " + storageMetadata.b_4);
            }
        });
        task.d(new FetchFailureListener());
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                androidx.appcompat.app.g.a builder = new androidx.appcompat.app.g.a(Main_DetailActivity.this);
                final View myView = getLayoutInflater().inflate(R.layout.dialog_purchase, null);
                Button buy = myView.findViewById(R.id.buyInapp);
                Button buyPaypal = myView.findViewById(R.id.buyPayPal);
                Button buyPremium = myView.findViewById(R.id.buyPremium);
                buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final List<String> skuList = new ArrayList<>();
                        skuList.add("fee_level_1");
                        skuList.add("fee_level_2");
                        skuList.add("fee_level_3");
                        skuList.add("fee_level_4");
                        skuList.add("fee_level_5");
                        skuList.add("fee_level_6");
                        com.android.billingclient.api.k.a params = new com.android.billingclient.api.k.a();
                        params.b(skuList);
                        params.a = "inapp";
                        billingClient.j0(params.a(), new PurchaseListener(Main_DetailActivity.this));
                        optionsDialog.dismiss();
                    }
                });
                buyPaypal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.paypal.android.sdk.payments.e thingToBuy = new com.paypal.android.sdk.payments.e(new BigDecimal(String.valueOf(amount)),
                                currencyCode);

                        thingToBuy.z = true;
                        // creating an intent for a future activity.
                        // in this case we will pass the thingToBuy and payPalConfig.
                        // and launch the activity so we can pay.
                        Intent intent = new Intent(Main_DetailActivity.this, PaymentActivity.class);

                        // passing the current configuration to the next activity.
                        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", payPalConfig);

                        intent.putExtra("com.paypal.android.sdk.payment", thingToBuy);


                        startActivityForResult(intent, REQ_CODE_PURCHASE);
                        optionsDialog.dismiss();

                    }
                });
                buyPremium.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fileExtension = filePathView.getText().toString().substring(filePathView.getText().toString().length() - 4);
                        Log.e("debug", fileExtension);
                        processingDialog = new ProgressDialog(Main_DetailActivity.this);
                        processingDialog.setMessage("processing...");
                        processingDialog.show();

                        // Test-device ad request; it is built but not loaded.
                        com.google.android.gms.ads.internal.client.b2 request = new com.google.android.gms.ads.internal.client.b2();
                        request.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                        Collections.unmodifiableSet(request.a);
                        Collections.unmodifiableMap(request.c);
                        Collections.unmodifiableSet(request.d);
                        Collections.unmodifiableSet(request.f);

                        optionsDialog.dismiss();
                    }
                });
                builder.a.q = myView;
                optionsDialog = builder.a();
                optionsDialog.show();
            }
        });
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fileExtension = filePathView.getText().toString().substring(filePathView.getText().toString().length() - 4);
                Log.e("debug", fileExtension);
                if (fileExtension.equals(".pdf") || fileExtension.equals(".PDF")){
                    processingDialog = new ProgressDialog(Main_DetailActivity.this);
                    processingDialog.setMessage("processing...");
                    processingDialog.show();

                    // Test-device ad request; it is built but not loaded.
                    com.google.android.gms.ads.internal.client.b2 request = new com.google.android.gms.ads.internal.client.b2();
                    request.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                    Collections.unmodifiableSet(request.a);
                    Collections.unmodifiableMap(request.c);
                    Collections.unmodifiableSet(request.d);
                    Collections.unmodifiableSet(request.f);
                } else if (fileExtension.equals(".pdf")||fileExtension.equals(".PDF")) {
                    Intent intent = new Intent(Main_DetailActivity.this, Activity_PdfView.class);
                    intent.putExtra("filepath", filePathView.getText().toString());
                    startActivity(intent);
                } else if (fileExtension.equals(".mp3")) {
                    Intent intent = new Intent(Main_DetailActivity.this, Activity_PlayMusic.class);
                    intent.putExtra("filepath", filePathView.getText().toString());
                    startActivity(intent);
                } else {
                    if (!youtubeId.equals("")) {
                        Intent intentYoutube = new Intent(Main_DetailActivity.this, Activity_VideoView.class);
                        intentYoutube.putExtra("yutube_id", youtubeId);
                        startActivity(intentYoutube);
                    }


                }
            }

        });
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
        // stop paypal service
        Intent intent = new Intent(this, PayPalService.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", payPalConfig);
        stopService(intent);
    }


    @Override
    public final void w(final com.android.billingclient.api.e billingResult, List<Purchase> purchases) {
        if (purchases == null) {
            Log.d("PurchaseInApp", "onPurchasesUpdated");
        } else {
            if (!purchases.isEmpty()) {
                for (final Purchase purchase1 : purchases) {

                    com.android.billingclient.api.f.a consumeParams = new com.android.billingclient.api.f.a();
                    JSONObject purchaseJson = purchase1.c;
                    consumeParams.a = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                    com.android.billingclient.api.f consumePurchaseParams = consumeParams.a();

                    com.android.billingclient.api.g listener = new com.android.billingclient.api.g() {
                        @Override
                        public void d(com.android.billingclient.api.e billingResult, String outToken) {
                           downloadFile(filePathView.getText().toString());

                        }
                    };
                    billingClient.g0(consumePurchaseParams, listener);
                }
            }
        }
    }
}
