/*
 * Runs the coin store screen. onCreate wires six purchase buttons, an ad button and a support
 * button to numbered click handlers, starts the live PayPal service, connects a Play Billing
 * client with this activity as its purchase listener, and attaches Firestore snapshot listeners to
 * the user's USERX and PUPLIC_USER documents and the CONF collection. A purchase ends on one of
 * two paths: PayPal returns through onActivityResult, and Play Billing reports through
 * onPurchasesUpdated, which consumes each purchase. Between starting a purchase and crediting it,
 * the activity holds state in shared fields such as pendingCoins and currencySymbol. onDestroy
 * undoes every registration that onCreate made.
 */
package vn.zalnorio.a1000subs;

import com.android.billingclient.api.BillingClient;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.dispatch.ActionDispatcher;
import app.support.CallbackDispatcher;
import consume.ConsumeListener;
import com.android.billingclient.api.ConsumeParams;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.paypal.android.sdk.payments.PayPalService;

import app.callbacks.CoinsClickListener;
import app.callbacks.CoinsEventListener3;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import com.paypal.android.sdk.payments.PaymentConfirmation;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered through setListener in onCreate, so Play Billing delivers every purchase result to
 * onPurchasesUpdated on this instance.
 */
public class zCoinsActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    public static final int DEFAULT_STATE = 0;
    public double adsRewardMoney;
    public TextView balanceText;
    public FirebaseFirestore firestore2;
    public Button firstOptionButton;
    public BillingClient billingClient2;
    public Date lastUpdateDate;
    public Button secondOptionButton;
    public GoogleSignInAccount signedInAccount;
    public Button fourthOptionButton;
    public Button fifthOptionButton;
    public Button thirdOptionButton;
    public Button sixthOptionButton;
    public Button watchAdButton;
    public Button supportButton;
    public Handler uiHandler;
    /**
     * Starts at -2 and is reset to -1 by queryInAppProducts. Whatever value it holds when PayPal
     * returns is credited through addCoins and saved as COINS in the payment record.
     */
    public int pendingCoins = -2;
    /**
     * Starts as "!" and is reset to "?" by queryInAppProducts. It is appended to the thank-you
     * toast after a PayPal payment.
     */
    public String currencySymbol = "!";
    public final String payPalClientId = "YOUR_PAYPAL_CLIENT_ID";
    public double adsDelayMinutes = 0.0;
    /**
     * Compared with lastKnownCoins in addCoins. When it is the larger of the two, it is first
     * lowered to lastKnownCoins.
     */
    public int lastSyncedCoins = 0;
    /**
     * The value -999 switches off the correction in addCoins.
     */
    public int lastKnownCoins = 0;
    public String decodedKey;
    /**
     * The three registrations below are removed unconditionally in onDestroy, so all of them must
     * be assigned before the activity is destroyed.
     */
    public ListenerRegistration userListener;
    public PayPalConfiguration payPalConfig;
    public ListenerRegistration configListener;
    public ListenerRegistration publicListener;
    public PaymentConfirmation paymentConfirmation = null;
    public ProgressDialog processingDialog;
    public ProgressDialog loadingDialog;
    public final String rewardedVideoPlacement = "rewardedVideo";

    // The stored key is the coin total plus a fixed offset, Base64-encoded.
    public final void addCoins(double coinsToAdd2) {
        // When the synced count is ahead of the known count and the known count is not -999, both
        // writes start from the known count. For example, with synced 120, known 100 and 50 to
        // add, MYKEY encodes 100+50+1604.0 = 1754.0 as "1754.0", and COINS is set to 150.
        if (this.lastSyncedCoins > this.lastKnownCoins && this.lastKnownCoins != -999) {
            this.lastSyncedCoins = this.lastKnownCoins;
            // Flag 0 is Base64.DEFAULT, so the encoded text ends with a newline.
            String encodedCoins = Base64.encodeToString(String.valueOf(this.lastSyncedCoins + coinsToAdd2 + 1604.0).getBytes(), 0);
            // Both document ids come from the signed-in account's email, so a null signedInAccount
            // throws here.
            this.firestore2.collection("USERX").document(this.signedInAccount.getEmail()).update("MYKEY", encodedCoins);
            this.firestore2.collection("PUPLIC_USER").document(this.signedInAccount.getEmail()).update("COINS", this.lastSyncedCoins + coinsToAdd2);
        } else {
            String encodedCoins = Base64.encodeToString(String.valueOf(this.lastSyncedCoins + coinsToAdd2 + 1604.0).getBytes(), 0);
            this.firestore2.collection("USERX").document(this.signedInAccount.getEmail()).update("MYKEY", encodedCoins);
            // In this branch COINS is raised on the server by coinsToAdd2 relative to its stored
            // value, while MYKEY is still built from the local lastSyncedCoins.
            this.firestore2.collection("PUPLIC_USER").document(this.signedInAccount.getEmail()).update("COINS", FieldValue.increment(coinsToAdd2));
        }

    }

    /**
     * Produces text such as "Android SDK: 30 (11)", which is stored as OS_INFO in each PayPal
     * payment record.
     */
    public final String getSdkVersionInfo() {
        String versionName = Build.VERSION.RELEASE;
        int sdkInt = Build.VERSION.SDK_INT;
        return "Android SDK: " + sdkInt + " (" + versionName + ")";
    }

    public final void queryInAppProducts(String paymentMethod) {
        // Resets both fields before the asynchronous query, so values from an earlier selection do
        // not carry into this one.
        this.pendingCoins = -1;
        this.currencySymbol = "?";
        ArrayList<String> productIds = new ArrayList<>();
        productIds.add("1usd");
        productIds.add("5usd");
        productIds.add("20usd");
        productIds.add("50usd");
        productIds.add("100usd");
        productIds.add("500usd");
        // The SKU list is handed to the builder as a separate copy of the six product ids.
        ArrayList<String> productIds2 = new ArrayList<>(productIds);
        SkuDetailsParams.Builder inAppParams = SkuDetailsParams.newBuilder();
        inAppParams.setType("inapp");
        inAppParams.setSkusList(productIds2);
        // The query result goes to this dispatcher, built with code 8, this activity and the
        // chosen paymentMethod.
        ActionDispatcher productListener = new ActionDispatcher(8, this, paymentMethod);
        this.billingClient2.querySkuDetailsAsync(inAppParams.build(), productListener);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Toast invalidToast;
        // Request code 777 identifies the PayPal payment flow. Results for any other code go
        // straight to super.
        if (requestCode == 777) {
            // -1 is Activity.RESULT_OK.
            if (resultCode == -1) {
                this.paymentConfirmation = (PaymentConfirmation) data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (this.paymentConfirmation != null) {
                    try {
                        // A JSON failure here only logs and shows a toast. Execution still falls
                        // through to the crediting steps below.
                        JSONObject responseObj = this.paymentConfirmation.toJSONObject().getJSONObject("response");
                        JSONObject amountObj = this.paymentConfirmation.getPayment().toJSONObject();
                        String responseInfo = "Payment Infomation : \nID=" + responseObj.getString("id") + "\nState=" + responseObj.getString("state") + "\n\nAmount=" + amountObj.getString("amount") + "\nCurrency code=" + amountObj.getString("currency_code");
                        Toast.makeText(this, responseInfo, Toast.LENGTH_LONG).show();
                        Log.d("My info", responseInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    // Credits whatever pendingCoins holds at this moment. The same value is then
                    // written to the payment history record.
                    this.addCoins(this.pendingCoins);
                    Toast.makeText(this, this.getString(2131886388) + this.currencySymbol + ".Thank you.", Toast.LENGTH_LONG).show();
                    CollectionReference paymentHistoryRef = this.firestore2.collection("PAYMENT_HIS");
                    Map<String, Object> paymentRecord = new HashMap<>();
                    paymentRecord.put("COINS", this.pendingCoins);
                    // Both timestamps are formatted in GMT, one as "yyyy.MM.dd HH:mm:ss" and one
                    // as a date only. This keeps the records comparable across device time zones.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                    dateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
                    paymentRecord.put("DATETIME", dateFormat.format(new Date()));
                    SimpleDateFormat dateOnlyFormat = new SimpleDateFormat("yyyy.MM.dd");
                    dateOnlyFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
                    paymentRecord.put("DATE_DATETIME", dateOnlyFormat.format(new Date()));
                    paymentRecord.put("EMAIL", this.signedInAccount.getEmail());
                    paymentRecord.put("SOURCE", "PAYPAL");
                    paymentRecord.put("OS_INFO", this.getSdkVersionInfo());
                    // document() with no id generates a new random id, so every payment adds its
                    // own record instead of overwriting one.
                    paymentHistoryRef.document().set(paymentRecord);
                }
            } else if (resultCode == 0) {
                Log.d("Log", "Paypal cancel");
            } else if (resultCode == 2) {
                invalidToast = Toast.makeText(this, "Paypal Invalid, Code=" + resultCode, Toast.LENGTH_LONG);
                invalidToast.show();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_z_coins);
        this.getWindow().setNavigationBarColor(this.getResources().getColor(R.color.dashboard_bottom_bg));
        Intent intent = this.getIntent();
        Bundle intentExtras = intent.getExtras();
        if (intentExtras != null) {
            // getDouble returns 0.0 when the key is absent, so adsRewardMoney falls back to zero.
            this.adsRewardMoney = intentExtras.getDouble("ads_watch_video_money");
        }

        this.uiHandler = new Handler();
        this.getSupportActionBar().setDisplayShowCustomEnabled(true);
        this.getSupportActionBar().setCustomView(R.layout.custom_action_bar);
        ((TextView) this.getSupportActionBar().getCustomView().findViewById(R.id.textView10)).setText(this.getString(R.string.title_activity_coins));
        this.getIntent().getExtras().getBoolean("enb_paypal");
        this.processingDialog = new ProgressDialog(this);
        this.processingDialog.setTitle("Processing...");
        this.loadingDialog = new ProgressDialog(this);
        this.loadingDialog.setTitle("Loading...");
        // The loading dialog is shown before any data arrives.
        this.loadingDialog.show();
        this.firstOptionButton = this.findViewById(R.id.buy_1usd);
        this.secondOptionButton = this.findViewById(R.id.buy_5usd);
        this.thirdOptionButton = this.findViewById(R.id.buy_20usd);
        this.fourthOptionButton = this.findViewById(R.id.buy_50usd);
        this.fifthOptionButton = this.findViewById(R.id.buy_100usd);
        this.watchAdButton = this.findViewById(R.id.btn_watch_ad);
        this.sixthOptionButton = this.findViewById(R.id.buy_500usd);
        this.supportButton = this.findViewById(R.id.btn_payment_support);
        this.balanceText = this.getSupportActionBar().getCustomView().findViewById(R.id.textTimeIsUpU6D);
        // Each CoinsClickListener receives this activity and an integer code that selects the
        // action. Codes 4 and 5 go to the settings icon and the support button.
        this.getSupportActionBar().getCustomView().findViewById(R.id.imageSettingsUIXA).setOnClickListener(new CoinsClickListener(this, 4));
        this.supportButton.setOnClickListener(new CoinsClickListener(this, 5));
        this.firestore2 = FirebaseFirestore.getInstance();
        // Every Firestore path below and in addCoins uses this account's email as a document id.
        this.signedInAccount = GoogleSignIn.getLastSignedInAccount(this.getApplication());
        PayPalConfiguration config = new PayPalConfiguration();
        // "live" points the PayPal SDK at the production environment. The same configuration
        // object is reused to stop the service in onDestroy.
        config.environment("live");
        config.clientId(this.payPalClientId);
        this.payPalConfig = config;
        Intent payPalServiceIntent = new Intent(this, PayPalService.class);
        payPalServiceIntent.putExtra("com.paypal.android.sdk.paypalConfiguration", this.payPalConfig);
        this.startService(payPalServiceIntent);
        // The Billing library requires enablePendingPurchases before build, and build throws
        // without it.
        BillingClient.Builder builder = BillingClient.newBuilder(this).enablePendingPurchases();
        this.billingClient2 = builder.setListener(this).build();
        CallbackDispatcher listener = new CallbackDispatcher(this, 15);
        // The connection is asynchronous. Its outcome goes to the CallbackDispatcher built with
        // code 15.
        this.billingClient2.startConnection(listener);
        // Codes 6, 7, 8, 0, 1 and 2 map to the six purchase buttons in order of price, and code 3
        // maps to the watch-ad button.
        this.firstOptionButton.setOnClickListener(new CoinsClickListener(this, 6));
        this.secondOptionButton.setOnClickListener(new CoinsClickListener(this, 7));
        this.thirdOptionButton.setOnClickListener(new CoinsClickListener(this, 8));
        this.fourthOptionButton.setOnClickListener(new CoinsClickListener(this, 0));
        this.fifthOptionButton.setOnClickListener(new CoinsClickListener(this, 1));
        this.sixthOptionButton.setOnClickListener(new CoinsClickListener(this, 2));
        this.watchAdButton.setOnClickListener(new CoinsClickListener(this, 3));
        // Removing an existing registration before adding a new one prevents duplicate snapshot
        // callbacks on the user document.
        if (this.userListener != null) {
            this.userListener.remove();
        }

        DocumentReference userDocument = this.firestore2.collection("USERX").document(this.signedInAccount.getEmail());
        // Snapshot events from USERX, PUPLIC_USER and CONF go to CoinsEventListener3 instances
        // that share this activity and differ by codes 1, 2 and 0.
        this.userListener = userDocument.addSnapshotListener(new CoinsEventListener3(this, 1));
        DocumentReference publicDocument = this.firestore2.collection("PUPLIC_USER").document(this.signedInAccount.getEmail());
        this.publicListener = publicDocument.addSnapshotListener(new CoinsEventListener3(this, 2));
        if (this.configListener != null) {
            this.configListener.remove();
        }

        CollectionReference configCollection = this.firestore2.collection("CONF");
        this.configListener = configCollection.addSnapshotListener(new CoinsEventListener3(this, 0));
    }

    @Override
    public final void onDestroy() {
        Intent payPalServiceIntent = new Intent(this, PayPalService.class);
        payPalServiceIntent.putExtra("com.paypal.android.sdk.paypalConfiguration", this.payPalConfig);
        // The intent matches the one used to start the service, so the same PayPalService is
        // stopped.
        this.stopService(payPalServiceIntent);
        // These calls assume onCreate completed. If onCreate stopped early, a null registration
        // throws here.
        this.userListener.remove();
        this.publicListener.remove();
        this.configListener.remove();
        // Ending the billing connection last releases the client after all Firestore listeners are
        // gone.
        this.billingClient2.endConnection();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns RESULT_OK with extra "ads"="1" to the caller, the same result as the up
        // button in onOptionsItemSelected.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("ads", "1");
            this.setResult(RESULT_OK, resultIntent);
            this.finish();
            return true;
        } else {
            // Keys other than Back return false without calling super.
            return false;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button ends the screen the same way Back does. Other menu items go
        // to super.
        if (item.getItemId() == android.R.id.home) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("ads", "1");
            this.setResult(RESULT_OK, resultIntent);
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Play Billing passes a null list for errors and cancellations. In that case the update is
        // only logged.
        if (purchases == null) {
            Log.d("PurchaseInApp", "onPurchasesUpdated");
            return;
        }

        // 0 is BillingResponseCode.OK. Consuming each purchase lets the same product be bought
        // again.
        if (billingResult.getResponseCode() == 0 && !purchases.isEmpty()) {
            for (Purchase purchase : purchases) {
                String jsonObject = purchase.getOriginalJson();
                String purchaseToken = purchase.getPurchaseToken();
                // A purchase with no token cannot be consumed, so the loop stops with an
                // exception.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                ConsumeParams.Builder consumeParams = ConsumeParams.newBuilder();
                consumeParams.setPurchaseToken(purchaseToken);
                // The ConsumeListener receives code 4, this activity and the purchase, so it can
                // act on that purchase once consumption reports back.
                ConsumeListener listener = new ConsumeListener(4, this, purchase);
                this.billingClient2.consumeAsync(consumeParams.build(), listener);
            }
        }
    }
}
