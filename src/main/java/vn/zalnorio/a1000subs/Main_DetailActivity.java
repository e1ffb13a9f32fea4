/*
 * Shows one stored file's details, sells access to it, and then downloads or opens it. The
 * FileItem comes in through the launching intent, and onCreate fills the views, fetches the file
 * size from Firebase Storage, connects Play Billing and starts the PayPal service. Both payment
 * paths end in downloadFile: Play Billing through onPurchasesUpdated after consuming, and PayPal
 * through onActivityResult. downloadFile hands a resolved URL to DownloadManager, and
 * downloadReceiver closes the progress dialog when that download's id completes. The text of
 * filePathView is the single shared source of the storage path for downloads, extension checks and
 * viewers.
 */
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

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

public class Main_DetailActivity extends AppCompatActivity implements com.android.billingclient.api.PurchasesUpdatedListener {

    /**
     * Read from the launching intent in onCreate, which finishes the activity when it is null, so
     * later code can read its fields.
     */
    public FileItem model;
    public TextView titleView;
    /**
     * Its text is the storage path, not just a label: downloadFile, the extension checks and the
     * viewer intents all read it, so changing what it displays changes what gets fetched and
     * opened.
     */
    public TextView filePathView;
    public ProgressBar progressBar;
    public AdView adView;
    public AlertDialog optionsDialog;
    public com.android.billingclient.api.BillingClient billingClient;
    /**
     * Set by downloadFile from DownloadManager.enqueue and compared by downloadReceiver. Only the
     * latest download is tracked, so a second download replaces the id of the first.
     */
    public long downloadId;
    /**
     * A new dialog is built for each enqueued download, and downloadReceiver closes it when that
     * download's completion broadcast arrives.
     */
    public ProgressDialog progressDialog;
    /**
     * Rebuilt on each premium or open click that shows a "processing..." message.
     */
    public ProgressDialog processingDialog;

    // enter the valid PayPal Client Id.
    public String payPalClientId = "YOUR_PAYPAL_CLIENT_ID";

    // Starting the PayPal account information that the tool uses.

    public com.paypal.android.sdk.payments.PayPalConfiguration payPalConfig;
    /**
     * Registered in onCreate for ACTION_DOWNLOAD_COMPLETE and unregistered in onDestroy, so it
     * only hears completions while this activity exists.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every finished download on the device is broadcast, so the id check keeps the dialog
            // open until this activity's own download, the one stored in downloadId, is done.
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId == referenceId) {
                Toast.makeText(Main_DetailActivity.this, "Transaction Done. Goto My Download to Open/Share file.", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        }
    };

    /**
     * Copied from the model in onCreate; the open button falls back to the video player only when
     * this is non-empty.
     */
    public String youtubeId = "";
    /**
     * Recomputed from the last four characters of the path on every open or premium click.
     */
    public String fileExtension = "";
    /**
     * Holds the confirmation from the last successful PayPal result.
     */
    public com.paypal.android.sdk.payments.PaymentConfirmation paymentConfirmation = null;
    /**
     * Price for the PayPal payment, paired with currencyCode below; both are read when the PayPal
     * button is clicked.
     */
    public Double amount = 0.0;
    public String currencyCode = "";


    public static final int DEFAULT_CODE = 0;
    /**
     * Ties the PayPal startActivityForResult call to the matching branch in onActivityResult;
     * other request codes are ignored there.
     */
    private static final int REQ_CODE_PURCHASE = 777;


    /**
     * Makes the toolbar up arrow behave like the back key, and returns true to report the
     * navigation handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Resolves a download URL for the storage path fileName asynchronously, then queues a system
     * download to the app's external Downloads folder. Progress is reported through progressDialog
     * and downloadReceiver.
     */
    public final void downloadFile(String fileName) {
        progressBar.setVisibility(View.VISIBLE);
        com.google.firebase.storage.StorageReference storageRef = com.google.firebase.storage.FirebaseStorage.getInstance().getReference().child(fileName);
        new ProgressDialog(this);
        com.google.android.gms.tasks.Task task = storageRef.getDownloadUrl();
        // The MAIN_THREAD executor runs this callback on the UI thread, which the dialog calls
        // inside it need.
        task.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new com.google.android.gms.tasks.OnSuccessListener() {
            @Override
            public void onSuccess(Object o) {
                Uri uri = (Uri) o;
                DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                Uri Download_Uri = Uri.parse(uri.toString());
                // The request keeps only the reference's last path segment as the local file name,
                // so a path of "books/a.pdf" is saved as "a.pdf".
                DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
                //Restrict the types of networks over which this download may proceed.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

                //Set the local destination for the downloaded file to a path within the application's external files directory
                request.setDestinationInExternalFilesDir(Main_DetailActivity.this, Environment.DIRECTORY_DOWNLOADS, storageRef.getName());

                //Enqueue a new download and save the referenceId
                try {

                    // The non-cancelable dialog is shown before enqueue, so it is already up if
                    // the completion broadcast arrives quickly, and only downloadReceiver closes
                    // it.
                    progressDialog = new ProgressDialog(Main_DetailActivity.this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Sending production...");
                    progressDialog.show();
                    // The returned id is what downloadReceiver later matches against
                    // EXTRA_DOWNLOAD_ID.
                    downloadId = downloadManager.enqueue(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        task.addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new FailureListener());
        task.addOnCanceledListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new CanceledListener());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the PayPal PaymentActivity result: a confirmed payment starts the file download,
        // and a cancel is only logged.
        if (requestCode == REQ_CODE_PURCHASE) {
            if (resultCode == Activity.RESULT_OK) {
                // PaymentActivity returns the confirmation under this extra key; when it is
                // absent, even a RESULT_OK does nothing.
                paymentConfirmation = data
                        .getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (paymentConfirmation != null) {
                    try {
                        JSONObject jsonConfirmation = paymentConfirmation.toJSONObject();
                        // The confirmation's "response" object supplies id and state, and the
                        // payment's own JSON supplies amount and currency code for the message.
                        JSONObject jsonObject = jsonConfirmation.getJSONObject("response");
                        JSONObject paymentJson = paymentConfirmation.getPayment().toJSONObject();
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


                    // This call sits after the try/catch, so the download still starts when
                    // reading the confirmation JSON throws.
                    downloadFile(filePathView.getText().toString());

                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.d("Log", "Paypal cancel");
            } else if (resultCode == 2) {
                // Code 2 gets a toast with the code; any code other than OK, canceled or 2 is
                // dropped without a message.
                Toast.makeText(this, "Paypal " + "Invalid, Code=" + resultCode, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_file_detail);
        // The registration happens before the model check, so even an early finish leaves a
        // registered receiver for onDestroy to unregister.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        getSupportActionBar().setTitle(R.string.detail_downloading);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getColor(R.color.blue_dark)));

        adView = findViewById(R.id.adView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // The "live" environment and client id set here are sent to the PayPal service and to
        // PaymentActivity through payPalConfig.
        com.paypal.android.sdk.payments.PayPalConfiguration config = new com.paypal.android.sdk.payments.PayPalConfiguration();
        config.environment("live");
        config.clientId(payPalClientId);
        payPalConfig = config;


        Intent intent = new Intent(this, PayPalService.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", payPalConfig);
        // The PayPal service is started with the config, and onDestroy stops it with the same
        // extra.
        startService(intent);


        // The file record is read from the serializable extra stored under the key "1".
        model = (FileItem) getIntent().getSerializableExtra("1");
        if (model == null) { finish(); return; } // started with no file: nothing to show, sell or open
        filePathView = findViewById(R.id.filePathText);
        titleView = findViewById(R.id.title);
        TextView extensionView = findViewById(R.id.extension);
        TextView dateView = findViewById(R.id.dateTV);
        TextView sizeView = findViewById(R.id.size);
        progressBar = findViewById(R.id.progressBarDetail);
        Button buyButton = findViewById(R.id.buy);
        Button openButton = findViewById(R.id.open);

        // Passing this as the listener routes completed purchase flows to onPurchasesUpdated.
        billingClient = com.android.billingclient.api.BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(final com.android.billingclient.api.BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();

                // 0 is the BillingResponseCode OK value; on any other setup result the buy button
                // is left as the layout set it.
                if (responseCode == 0) {

                    // in-app billing initialized
                    buyButton.setEnabled(true);
                    // These six product ids are repeated in the buy-dialog handler, so adding or
                    // renaming a product means changing both lists.
                    final List<String> skuList = new ArrayList<>();
                    skuList.add("fee_level_1");
                    skuList.add("fee_level_2");
                    skuList.add("fee_level_3");
                    skuList.add("fee_level_4");
                    skuList.add("fee_level_5");
                    skuList.add("fee_level_6");

                    com.android.billingclient.api.SkuDetailsParams.Builder params = com.android.billingclient.api.SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList);
                    params.setType("inapp");
                    billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsListener(Main_DetailActivity.this));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost billing connection disables buying until a new setup succeeds.
                buyButton.setEnabled(false);
            }
        });

        if (model != null) {
            filePathView.setText(model.getFilePath());
            titleView.setText(model.getTitle());
            extensionView.setText(model.getExtension());
            dateView.setText(model.getTime());
            // A link id is copied here so the open button can play a video when the file is
            // neither PDF nor MP3.
            youtubeId = model.getLinkYoutube();
        } else {
            Log.d("XXXX", "main_modelData null");
        }

        // Fetch the file's metadata to show its size.
        com.google.firebase.storage.StorageReference fileRef = com.google.firebase.storage.FirebaseStorage.getInstance().getReference().child(model.getFilePath());
        com.google.android.gms.tasks.Task task = fileRef.getMetadata();

        // Runs on the main thread so it can set sizeView directly.
        task.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new com.google.android.gms.tasks.OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                com.google.firebase.storage.StorageMetadata storageMetadata = (com.google.firebase.storage.StorageMetadata) result;
                // Show the file size in a readable unit
                Long size = storageMetadata.getSizeBytes();
                // The size is divided by 1024 twice to get KB and MB; for example 1,536 bytes
                // gives 1.5 KB.
                double sizeKb = size / 1024.0;
                double sizeMb = sizeKb / 1024.0;
                // The cutoffs pick the first unit under 1024: 900 bytes shows "900.0 Bytes", 1,536
                // shows "1.5 KB", and 5,242,880 gives 5120 KB, so it shows "5.0 MB".
                sizeView.setText(size < 1024 ? String.format("%.1f Bytes", size.doubleValue()) : sizeKb < 1024 ? String.format("%.1f KB", sizeKb) : String.format("%.1f MB", sizeMb));

                Log.i("tag", "size of file in bytes: " + storageMetadata.getSizeBytes());
            }
        });
        task.addOnFailureListener(new FetchFailureListener());
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh purchase dialog with three payment choices is built on every click.
                AlertDialog.Builder builder = new AlertDialog.Builder(Main_DetailActivity.this);
                final View myView = getLayoutInflater().inflate(R.layout.dialog_purchase, null);
                Button buy = myView.findViewById(R.id.buyInapp);
                Button buyPaypal = myView.findViewById(R.id.buyPayPal);
                Button buyPremium = myView.findViewById(R.id.buyPremium);
                buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This queries the same six products as the setup query, but its results
                        // go to PurchaseListener.
                        final List<String> skuList = new ArrayList<>();
                        skuList.add("fee_level_1");
                        skuList.add("fee_level_2");
                        skuList.add("fee_level_3");
                        skuList.add("fee_level_4");
                        skuList.add("fee_level_5");
                        skuList.add("fee_level_6");
                        com.android.billingclient.api.SkuDetailsParams.Builder params = com.android.billingclient.api.SkuDetailsParams.newBuilder();
                        params.setSkusList(skuList);
                        params.setType("inapp");
                        billingClient.querySkuDetailsAsync(params.build(), new PurchaseListener(Main_DetailActivity.this));
                        // optionsDialog is assigned before the dialog is shown, so it is set by
                        // the time any of its buttons can be clicked.
                        optionsDialog.dismiss();
                    }
                });
                buyPaypal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The amount passes through its String form, so 2.5 becomes BigDecimal
                        // "2.5" instead of the exact binary expansion that new BigDecimal(double)
                        // gives for values like 0.1.
                        com.paypal.android.sdk.payments.PayPalPayment thingToBuy = new com.paypal.android.sdk.payments.PayPalPayment(new BigDecimal(String.valueOf(amount)),
                                currencyCode, null, com.paypal.android.sdk.payments.PayPalPayment.PAYMENT_INTENT_SALE);

                        // PayPal is asked to return a shipping address from the buyer's account.
                        thingToBuy.enablePayPalShippingAddressesRetrieval(true);
                        // creating an intent for a future activity.
                        // in this case we will pass the thingToBuy and payPalConfig.
                        // and launch the activity so we can pay.
                        Intent intent = new Intent(Main_DetailActivity.this, PaymentActivity.class);

                        // passing the current configuration to the next activity.
                        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", payPalConfig);

                        intent.putExtra("com.paypal.android.sdk.payment", thingToBuy);


                        // PayPal's answer comes back to onActivityResult under REQ_CODE_PURCHASE.
                        startActivityForResult(intent, REQ_CODE_PURCHASE);
                        optionsDialog.dismiss();

                    }
                });
                buyPremium.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The path must be at least four characters long, or substring throws;
                        // "docs/a.mp3" yields ".mp3".
                        fileExtension = filePathView.getText().toString().substring(filePathView.getText().toString().length() - 4);
                        Log.e("debug", fileExtension);
                        processingDialog = new ProgressDialog(Main_DetailActivity.this);
                        processingDialog.setMessage("processing...");
                        processingDialog.show();

                        // Test-device ad request; it is built but not loaded.
                        com.google.android.gms.ads.AdRequest.Builder request = new com.google.android.gms.ads.AdRequest.Builder();
                        request.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                        request.build();

                        optionsDialog.dismiss();
                    }
                });
                builder.setView(myView);
                // Stored in the field so the three button handlers can close it after acting.
                optionsDialog = builder.create();
                optionsDialog.show();
            }
        });
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The type comes from the last four characters only: "x.pdf" gives ".pdf", while
                // "x.jpeg" gives "jpeg" and falls through to the video branch.
                fileExtension = filePathView.getText().toString().substring(filePathView.getText().toString().length() - 4);
                Log.e("debug", fileExtension);
                // This block only shows the processing dialog; the next test, with the same
                // condition, opens the viewer.
                if (fileExtension.equals(".pdf") || fileExtension.equals(".PDF")){
                    processingDialog = new ProgressDialog(Main_DetailActivity.this);
                    processingDialog.setMessage("processing...");
                    processingDialog.show();

                    // Test-device ad request; it is built but not loaded.
                    com.google.android.gms.ads.AdRequest.Builder request = new com.google.android.gms.ads.AdRequest.Builder();
                    request.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                    request.build();
                } if (fileExtension.equals(".pdf")||fileExtension.equals(".PDF")) {
                    // This runs after the block above has assigned processingDialog, which the
                    // dismiss below depends on.
                    Intent intent = new Intent(Main_DetailActivity.this, Activity_PdfView.class);
                    intent.putExtra("filepath", filePathView.getText().toString());
                    startActivity(intent);
                    processingDialog.dismiss(); // the viewer has it from here
                } else if (fileExtension.equals(".mp3")) {
                    // Only lowercase ".mp3" goes to the music player, so "song.MP3" ends in the
                    // video branch.
                    Intent intent = new Intent(Main_DetailActivity.this, Activity_PlayMusic.class);
                    intent.putExtra("filepath", filePathView.getText().toString());
                    startActivity(intent);
                } else {
                    // A file that is neither PDF nor MP3 opens the video player only when a link
                    // id was supplied; otherwise the click does nothing.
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
        // This pairs with the registerReceiver call in onCreate, which runs even when the activity
        // finishes early.
        unregisterReceiver(downloadReceiver);
        // stop paypal service
        Intent intent = new Intent(this, PayPalService.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", payPalConfig);
        // This stops the PayPal service that onCreate started, using the same configuration extra.
        stopService(intent);
    }


    /**
     * Receives Play Billing purchase results. Each purchase is consumed, which lets the same
     * product be bought again, and the file download starts when each consume answers.
     */
    @Override
    public final void onPurchasesUpdated(final com.android.billingclient.api.BillingResult billingResult, List<Purchase> purchases) {
        // A null list is only logged; an empty list does nothing.
        if (purchases == null) {
            Log.d("PurchaseInApp", "onPurchasesUpdated");
        } else {
            if (!purchases.isEmpty()) {
                // Each purchase in the list triggers its own consume and therefore its own
                // download of the same file.
                for (final Purchase purchase1 : purchases) {

                    com.android.billingclient.api.ConsumeParams.Builder consumeParams = com.android.billingclient.api.ConsumeParams.newBuilder();
                    String purchaseJson = purchase1.getOriginalJson();
                    // The purchase token identifies which purchase to consume.
                    consumeParams.setPurchaseToken(purchase1.getPurchaseToken());
                    com.android.billingclient.api.ConsumeParams consumePurchaseParams = consumeParams.build();

                    com.android.billingclient.api.ConsumeResponseListener listener = new com.android.billingclient.api.ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(com.android.billingclient.api.BillingResult billingResult, String outToken) {
                           // The download starts in the consume callback, once Play Billing has
                           // answered the consume request.
                           downloadFile(filePathView.getText().toString());

                        }
                    };
                    billingClient.consumeAsync(consumePurchaseParams, listener);
                }
            }
        }
    }
}
