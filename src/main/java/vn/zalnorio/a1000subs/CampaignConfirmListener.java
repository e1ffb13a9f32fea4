package vn.zalnorio.a1000subs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public final class CampaignConfirmListener implements DialogInterface.OnClickListener {
    public final CampaignLimitListener outer;

    public CampaignConfirmListener(CampaignLimitListener caLiLi) {
        outer = caLiLi;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        com.google.firebase.firestore.CollectionReference campaign;
        com.google.firebase.firestore.CollectionReference payHistNode;
        Map<String, Object> map;
        List<String> showedusersList, bypassList;
        Intent intent;

        SimpleDateFormat dt = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
        dt.setTimeZone(TimeZone.getTimeZone("gmt"));
        String createdAt = dt.format(new Date());

        dt = new SimpleDateFormat("yyyy.MM.dd");
        dt.setTimeZone(TimeZone.getTimeZone("gmt"));
        String createdDate = dt.format(new Date());

        campaign = outer.outer.activity.firestore.collection("CAMPAIGN");

        showedusersList = new ArrayList<>();
        bypassList = new ArrayList<>();
        map = new HashMap<>();
        map.put("EMAIL", outer.outer.activity.signInAccount.getEmail());
        map.put("ICON", outer.outer.activity.signInAccount.getPhotoUrl() == null ? null : outer.outer.activity.signInAccount.getPhotoUrl().toString());
        map.put("START_AT", createdAt);
        map.put("END_AT", "-");

        map.put("DATE_START_AT", createdDate);
        map.put("DATE_END_AT", "-");

        map.put("AMOUNT_SET", Integer.parseInt(outer.outer.activity.countInput.getText().toString()));
        map.put("AMOUNT_ACTUAL", 0);
        if (!(outer.outer.activity.videoTitle.equals("")))
            map.put("CHANNEL_ID", outer.outer.activity.videoTitle);
        map.put("VIDEO_ID", outer.outer.activity.videoId);
        map.put("THUMP_URL", outer.outer.activity.thumbnailUrl);
        map.put("TITLE", "-");
        map.put("ACTIVE", true);
        map.put("TYPE", outer.outer.activity.campaignType);
        map.put("LOCKED", false);
        map.put("DISPLAYNAME", outer.outer.activity.signInAccount.getDisplayName());
        map.put("CUSTOMERS", showedusersList);
        map.put("CUSTOMERS_BYPASS", bypassList);
        map.put("MIN_WATCHING", 0L);
        map.put("VIDEO_URL", outer.outer.activity.linkText.getText().toString());
        map.put("VERSIONCODE", 106);
        Integer.parseInt(outer.outer.activity.countInput.getText().toString());
        int demoNumber = outer.outer.activity.campaignCost;
        demoNumber *= -1;
        map.put("BILL_MONEY", demoNumber);
        map.put("BALANCE", outer.outer.activity.maxCoins);
        map.put("TIMER", (int) Integer.parseInt(outer.outer.activity.minutesInput.getText().toString()));
        campaign.document().set(map);

        Toast.makeText(outer.outer.activity, outer.outer.activity.getString(R.string.camp_created_ok) + " " +
                String.valueOf(-demoNumber) + " COINS .Thank you.", Toast.LENGTH_SHORT).show();

        outer.outer.activity.firestore.collection("PUPLIC_USER").document(outer.outer.activity.signInAccount.getEmail());
        int lg;
        if (outer.outer.activity.maxCoins > outer.outer.activity.serverMaxCoins && outer.outer.activity.serverMaxCoins != -999) {
            outer.outer.activity.maxCoins = outer.outer.activity.serverMaxCoins;
            lg = demoNumber + outer.outer.activity.serverMaxCoins;
            lg += 1604;

            String encrypted2 = Base64.encodeToString(String.valueOf(lg).getBytes(), Base64.DEFAULT);
            outer.outer.activity.firestore.collection("USERX")
                    .document(outer.outer.activity.signInAccount.getEmail()).update("MYKEY", encrypted2);

            outer.outer.activity.firestore.collection("PUPLIC_USER")
                    .document(outer.outer.activity.signInAccount.getEmail())
                    .update("COINS", outer.outer.activity.maxCoins + demoNumber);
        } else {
            lg = demoNumber + outer.outer.activity.maxCoins;
            lg += 1604;

            String encrypted2 = Base64.encodeToString(String.valueOf(lg).getBytes(), Base64.DEFAULT);
            outer.outer.activity.firestore.collection("USERX")
                    .document(outer.outer.activity.signInAccount.getEmail()).update("MYKEY", encrypted2);

            outer.outer.activity.firestore.collection("PUPLIC_USER")
                    .document(outer.outer.activity.signInAccount.getEmail())
                    .update("COINS", com.google.firebase.firestore.FieldValue.increment(demoNumber));
        }

        payHistNode = outer.outer.activity.firestore.collection("PAYMENT_HIS");
        map = new HashMap<>();
        map.put("COINS", demoNumber);
        dt = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
        dt.setTimeZone(TimeZone.getTimeZone("gmt"));
        map.put("DATETIME", dt.format(new Date()));
        map.put("EMAIL", outer.outer.activity.signInAccount.getEmail());
        if (outer.outer.activity.firstTypeRadio.isChecked())
            map.put("SOURCE", "GET SUBSCRIBE");
        else if (outer.outer.activity.secondTypeRadio.isChecked())
            map.put("SOURCE", "GET LIKE");
        else if (outer.outer.activity.thirdTypeRadio.isChecked())
            map.put("SOURCE", "GET VIEW 3M");
        else if (outer.outer.activity.fourthTypeRadio.isChecked())
            map.put("SOURCE", "GET VIEW 6M");
        else if (outer.outer.activity.fifthTypeRadio.isChecked())
            map.put("SOURCE", "GET COMMENT");
        else if (outer.outer.activity.minuteRangeRadio.isChecked())
            map.put("SOURCE", "GET VIEW");
        map.put("BILL_MONEY", demoNumber);
        payHistNode.document().set(map);

        intent = new Intent();
        intent.putExtra("campaign_parameter", "1");
        outer.outer.activity.setResult(Activity.RESULT_OK, intent);
        outer.outer.activity.finish();
    }


}
