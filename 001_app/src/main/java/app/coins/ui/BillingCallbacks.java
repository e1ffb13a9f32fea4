package app.coins.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l_2;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FieldValue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import vn.zalnorio.a1000subs.ui.submain_getmoney.SubMainGetMoneyFragment;

public final class BillingCallbacks implements l_2, com.android.billingclient.api.b_2,f_2 {

    public  final SubMainGetMoneyFragment fragment;

    public BillingCallbacks( final SubMainGetMoneyFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onBillingServiceDisconnected() {}

    @Override
    public void l(e_2 billingResult) {
        // response code 0 means OK
        if (billingResult.a == 0) {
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
            k_2 params = new k_2(0, false);
            params.b = "inapp";
            params.c = skus;
            fragment.billingClient.d(params, new BillingCallbacks(fragment));
        }
    }

    @Override
    public void c(e_2 billingResult, ArrayList slist) {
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
                if (billingResult.a == 0 &&
                        !slist.isEmpty()) {
                    Log.d("AppInBill", "List Ok, Count =" + slist.size());
                    for (SkuDetails p : (ArrayList<SkuDetails>) slist) {
                        Log.d("AppInBill", p.d());
                        if (p.d().equals("fee_level_1")) {
                            p.a();
                            String sPri = p.b();
                            String sTit = p.e();
                            sTit.substring(0, sTit.indexOf('(') - 1);
                            fragment.firstButton.setText("1.000 Coins =" + sPri);
                        }
                        if (p.d().equals("fee_level_10")) {
                            p.a();
                            p.c();
                            String sPri = p.b();
                            String sTit = p.e();
                            sTit.substring(0, sTit.indexOf('(') - 1);
                            fragment.secondButton.setText("10.000 Coins =" + sPri);
                        }
                        if (p.d().equals("fee_level_50")) {
                            p.a();
                            p.c();
                            String sPri = p.b();
                            String sTit = p.e();
                            sTit.substring(0, sTit.indexOf('(') - 1);
                            fragment.thirdButton.setText("50.000 Coins = " + sPri);
                        }
                    } // for
                } //if
            }
        }
    }

    @Override
    public void b(e_2 billingResult, String s) {

        if (billingResult.a == 0) {
            fragment.firestore.collection("PUPLIC_USER").document(fragment.userEmail).update("COINS", FieldValue.increment(fragment.coinAmount2));
            CollectionReference microFeedRef= fragment.firestore.collection("PAYMENT_HIS");

            Map<String, Object> feedUp = new HashMap<>();
            feedUp.put("COINS", fragment.coinAmount2);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
            Date now = new Date();
            feedUp.put("DATETIME", formatter.format(now));
            feedUp.put("EMAIL", fragment.userEmail);
            feedUp.put("SOURCE", "CHPAY");
            microFeedRef.document().set(feedUp);
            try {
                Toast.makeText(fragment.getActivity(),
                        "Your account add " + fragment.coinLabel+"\nThank You.", Toast.LENGTH_SHORT).show();
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        }
    }

}
