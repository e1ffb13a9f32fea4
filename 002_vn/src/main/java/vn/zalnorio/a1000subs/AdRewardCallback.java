package vn.zalnorio.a1000subs;

import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public final class AdRewardCallback extends com.google.android.gms.ads.c {
    public final CampaignAdapter adapter;
    public final CampaignAdapter.CampaignViewHolder viewHolder;
    public AdRewardCallback(CampaignAdapter campaignAdapter, CampaignAdapter.CampaignViewHolder holder) {
        adapter = campaignAdapter;
        viewHolder = holder;
    }

    @Override
    public void f() {
        // the bonus is only credited while it stays within 500 of pendingCount, otherwise the account is flagged
        if ((adapter.pendingCount - adapter.bonusAmount < 0 ? -(adapter.pendingCount - adapter.bonusAmount) : adapter.pendingCount - adapter.bonusAmount) <= 500) {
            adapter.firestore.a("PUPLIC_USER").n(adapter.account.v).f(adapter.unusedCount + adapter.bonusAmount, "COINSX");

            //Update value user coin by SUM reference and only allow when number normal
            adapter.firestore.a("PUPLIC_USER").n(adapter.account.v).f(com.google.firebase.firestore.k.b(adapter.bonusAmount), "COINS");

            String mykey = Base64.encodeToString(String.valueOf(adapter.unusedCount + adapter.bonusAmount + 1604).getBytes(), Base64.DEFAULT);
            adapter.firestore.a("PUPLIC_USER").n(adapter.account.v).f((String)mykey, "mykey");


            Toast.makeText(adapter.context, "Congratulations, your balance added " + adapter.bonusAmount + "$.Thank you.",
                    Toast.LENGTH_LONG).show();

        } else {
            adapter.firestore.a("PUPLIC_USER").n(adapter.account.v).f(true, "FLAG");
            Toast.makeText(adapter.context, "There is a problem with your account, contact to administrator to get help", Toast.LENGTH_LONG).show();
        }

        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
        String strDate = sdfDate.format(new Date());
        adapter.firestore.a("PUPLIC_USER").n(adapter.account.v).f((String)strDate, "datetime_ads_panel_click");


        com.google.firebase.firestore.b paymentHistoryCollection = adapter.firestore.a("PAYMENT_HIS");
        Map<String, Object> historyContent;
        DateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("gmt"));
        historyContent = new HashMap<>();
        historyContent.put("COINS", adapter.bonusAmount);
        historyContent.put("DATETIME", (String)((DateFormat)df).format(new Date()));
        historyContent.put("EMAIL", adapter.account.v);
        historyContent.put("SOURCE", "ADMOB PANEL");
        String codeName = Build.VERSION.RELEASE;
        historyContent.put("OS_INFO", "Android SDK: " + Build.VERSION.SDK_INT + " (" + codeName + ")");
        paymentHistoryCollection.m().e(historyContent);
        viewHolder.adView.setVisibility(View.GONE);
        viewHolder.contentLayout.setVisibility(View.GONE);
        viewHolder.amountText.setText("+0$");
    }
}
