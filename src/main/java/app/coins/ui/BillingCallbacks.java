/*
 * Connects Play Billing events to the coins purchase screen. Once setup succeeds, it asks for
 * details of the in-app products and writes their prices onto the fragment's three buttons. After
 * a consumed purchase, it credits coins in Firestore and logs a payment record. All state is read
 * through the shared SubMainGetMoneyFragment's fields, so this object holds only that reference.
 * Setup must finish before the details query is sent, and coinAmount2 and coinLabel must already
 * hold the purchased amount when onConsumeResponse runs.
 */
package app.coins.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.BillingClientStateListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FieldValue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import vn.zalnorio.a1000subs.ui.submain_getmoney.SubMainGetMoneyFragment;

/**
 * One instance can serve all three listener roles, and each role works only through the fragment
 * it was built with.
 */
public final class BillingCallbacks implements BillingClientStateListener, com.android.billingclient.api.ConsumeResponseListener,SkuDetailsResponseListener {

    public  final SubMainGetMoneyFragment fragment;

    public BillingCallbacks( final SubMainGetMoneyFragment fragment){
        this.fragment=fragment;
    }

    /**
     * Disconnection is ignored, and no reconnect is started here.
     */
    @Override
    public void onBillingServiceDisconnected() {}

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // response code 0 means OK
        if (billingResult.getResponseCode() == 0) {
            // Eight product ids are requested, but only fee_level_1, fee_level_10 and fee_level_50
            // change a button in onSkuDetailsResponse; the rest are only logged.
            ArrayList<String> skuList = new ArrayList<>();
            skuList.add("fee_level_1");
            skuList.add("fee_level_2");
            skuList.add("fee_level_3");
            skuList.add("fee_level_4");
            skuList.add("fee_level_5");
            skuList.add("fee_level_6");
            skuList.add("fee_level_10");
            skuList.add("fee_level_50");
            ArrayList<String> skus = new ArrayList<>(skuList);
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setType("inapp");
            params.setSkusList(skus);
            // The result goes to a new BillingCallbacks wrapping the same fragment, so it updates
            // the same buttons this instance would.
            fragment.billingClient.querySkuDetailsAsync(params.build(), new BillingCallbacks(fragment));
        }
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, java.util.List slist) {
        // Null and empty lists are checked before the response code, so a query that returns no
        // list shows a toast whatever its code.
        if (slist==null) {
            Toast.makeText(fragment.getActivity(),
                    "List null", Toast.LENGTH_SHORT).show();
            Log.d("AppInBill", "List null");
        } else {
            if (slist.isEmpty()) {
                Toast.makeText(fragment.getActivity(),
                        "List empty", Toast.LENGTH_SHORT).show();
                Log.d("AppInBill", "List empty");
            } else {
                if (billingResult.getResponseCode() == 0 &&
                        !slist.isEmpty()) {
                    Log.d("AppInBill", "List Ok, Count =" + slist.size());
                    // Each product is matched by id, and its localized price string is appended to
                    // fixed button text; for example, a price of "$0.99" for fee_level_1 gives
                    // "1.000 Coins =$0.99".
                    for (SkuDetails p : (ArrayList<SkuDetails>) slist) {
                        Log.d("AppInBill", p.getSku());
                        if (p.getSku().equals("fee_level_1")) {
                            p.getOriginalJson();
                            String sPri = p.getPrice();
                            String sTit = p.getTitle();
                            // If the title has no '(' or starts with one, the end index is
                            // negative and substring throws StringIndexOutOfBoundsException before
                            // the button text is set.
                            sTit.substring(0, sTit.indexOf('(') - 1);
                            fragment.firstButton.setText("1.000 Coins =" + sPri);
                        }
                        if (p.getSku().equals("fee_level_10")) {
                            p.getOriginalJson();
                            p.getPriceAmountMicros();
                            String sPri = p.getPrice();
                            String sTit = p.getTitle();
                            sTit.substring(0, sTit.indexOf('(') - 1);
                            fragment.secondButton.setText("10.000 Coins =" + sPri);
                        }
                        if (p.getSku().equals("fee_level_50")) {
                            p.getOriginalJson();
                            p.getPriceAmountMicros();
                            String sPri = p.getPrice();
                            String sTit = p.getTitle();
                            sTit.substring(0, sTit.indexOf('(') - 1);
                            fragment.thirdButton.setText("50.000 Coins = " + sPri);
                        }
                    } // for
                } //if
            }
        }
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String s) {

        // Only a successful consume credits coins; any other code leaves Firestore untouched and
        // shows nothing.
        if (billingResult.getResponseCode() == 0) {
            // FieldValue.increment adds coinAmount2 on the server, so two credits to the same user
            // document both count instead of one overwriting the other.
            fragment.firestore.collection("PUPLIC_USER").document(fragment.email).update("COINS", FieldValue.increment(fragment.coinAmount2));
            CollectionReference microFeedRef= fragment.firestore.collection("PAYMENT_HIS");

            Map<String, Object> feedUp = new HashMap<>();
            feedUp.put("COINS", fragment.coinAmount2);
            // Only the day is stored, not the time, formatted in the device's default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
            Date now = new Date();
            feedUp.put("DATETIME", formatter.format(now));
            feedUp.put("EMAIL", fragment.email);
            feedUp.put("SOURCE", "CHPAY");
            // document() with no argument creates a new auto-id document, so every consume adds a
            // separate history entry.
            microFeedRef.document().set(feedUp);
            // A detached fragment returns a null activity, which can make makeText throw
            // NullPointerException; the catch prints it instead of crashing the callback.
            try {
                Toast.makeText(fragment.getActivity(),
                        "Your account add " + fragment.coinLabel+"\nThank You.", Toast.LENGTH_SHORT).show();
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        }
    }

}
