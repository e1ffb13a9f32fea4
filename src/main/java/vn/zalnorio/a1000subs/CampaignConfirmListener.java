/*
 * Runs when the user confirms a new campaign. It writes a campaign document built from the owning
 * activity's form fields, charges campaignCost by rewriting the Base64 "MYKEY" and the public
 * "COINS" balance, adds a payment-history record, and finishes the activity with RESULT_OK.
 * Everything is reached through limitListener.queryListener.activity, so the inputs must be filled
 * and an account signed in before OK is pressed. The Firestore writes are started without waiting
 * for them to complete.
 */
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
    public final CampaignLimitListener limitListener;

    public CampaignConfirmListener(CampaignLimitListener listener) {
        limitListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        com.google.firebase.firestore.CollectionReference campaigns;
        com.google.firebase.firestore.CollectionReference paymentHistory;
        Map<String, Object> map;
        List<String> customers, bypassList;
        Intent intent;

        // Times are formatted in GMT so every device writes the same clock, and the zero-padded
        // year-first pattern sorts as text in time order.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
        String createdAt = dateFormat.format(new Date());

        // This date-only form goes into DATE_START_AT, so campaigns can be matched by day without
        // parsing the time.
        dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        dateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
        String createdDate = dateFormat.format(new Date());

        campaigns = limitListener.queryListener.activity.firestore.collection("CAMPAIGN");

        customers = new ArrayList<>();
        bypassList = new ArrayList<>();
        map = new HashMap<>();
        map.put("EMAIL", limitListener.queryListener.activity.signInAccount.getEmail());
        // getPhotoUrl is null for an account without a photo, so ICON is stored as null instead of
        // calling toString on it.
        map.put("ICON", limitListener.queryListener.activity.signInAccount.getPhotoUrl() == null ? null : limitListener.queryListener.activity.signInAccount.getPhotoUrl().toString());
        map.put("START_AT", createdAt);
        map.put("END_AT", "-");

        map.put("DATE_START_AT", createdDate);
        map.put("DATE_END_AT", "-");

        // countInput must hold a whole number; empty or non-numeric text throws
        // NumberFormatException before any document is written.
        map.put("AMOUNT_SET", Integer.parseInt(limitListener.queryListener.activity.countInput.getText().toString()));
        map.put("AMOUNT_ACTUAL", 0);
        // CHANNEL_ID is left out entirely when channelId is empty, so readers must treat that
        // field as optional.
        if (!(limitListener.queryListener.activity.channelId.equals("")))
            map.put("CHANNEL_ID", limitListener.queryListener.activity.channelId);
        map.put("VIDEO_ID", limitListener.queryListener.activity.videoId);
        map.put("THUMP_URL", limitListener.queryListener.activity.thumbnailUrl);
        map.put("TITLE", "-");
        map.put("ACTIVE", true);
        map.put("TYPE", limitListener.queryListener.activity.campaignType);
        map.put("LOCKED", false);
        map.put("DISPLAYNAME", limitListener.queryListener.activity.signInAccount.getDisplayName());
        // A new campaign starts with empty CUSTOMERS and CUSTOMERS_BYPASS lists, AMOUNT_ACTUAL 0,
        // ACTIVE true and LOCKED false.
        map.put("CUSTOMERS", customers);
        map.put("CUSTOMERS_BYPASS", bypassList);
        map.put("MIN_WATCHING", 0L);
        map.put("VIDEO_URL", limitListener.queryListener.activity.linkText.getText().toString());
        map.put("VERSIONCODE", 106);
        Integer.parseInt(limitListener.queryListener.activity.countInput.getText().toString());
        // The cost is stored as a negative charge: a campaignCost of 300 gives BILL_MONEY -300,
        // and the toast shows -billMoney, which is 300.
        int billMoney = limitListener.queryListener.activity.campaignCost;
        billMoney *= -1;
        map.put("BILL_MONEY", billMoney);
        map.put("BALANCE", limitListener.queryListener.activity.maxCoins);
        // minutesInput is parsed the same way as countInput and fails the same way on non-numeric
        // text.
        map.put("TIMER", Integer.parseInt(limitListener.queryListener.activity.minutesInput.getText().toString()));
        // document() with no id creates a new auto-named document, so each confirm adds a separate
        // campaign.
        campaigns.document().set(map);

        Toast.makeText(limitListener.queryListener.activity, limitListener.queryListener.activity.getString(R.string.camp_created_ok) + " " +
                String.valueOf(-billMoney) + " COINS .Thank you.", Toast.LENGTH_SHORT).show();

        limitListener.queryListener.activity.firestore.collection("PUPLIC_USER").document(limitListener.queryListener.activity.signInAccount.getEmail());
        int keyValue;
        // A serverMaxCoins of -999 marks the server balance as unknown. Otherwise, a local
        // maxCoins above the server value is pulled down to the server value before the charge.
        if (limitListener.queryListener.activity.maxCoins > limitListener.queryListener.activity.serverMaxCoins && limitListener.queryListener.activity.serverMaxCoins != -999) {
            limitListener.queryListener.activity.maxCoins = limitListener.queryListener.activity.serverMaxCoins;
            // With serverMaxCoins 1000 and billMoney -300, keyValue is 700, and 700 + 1604 = 2304
            // is the value encoded into MYKEY.
            keyValue = billMoney + limitListener.queryListener.activity.serverMaxCoins;
            keyValue += 1604;

            String encryptedKey = Base64.encodeToString(String.valueOf(keyValue).getBytes(), Base64.DEFAULT);
            limitListener.queryListener.activity.firestore.collection("USERX")
                    .document(limitListener.queryListener.activity.signInAccount.getEmail()).update("MYKEY", encryptedKey);

            // COINS is overwritten here with an absolute value, maxCoins (now equal to
            // serverMaxCoins) plus billMoney, which matches the amount put into MYKEY.
            limitListener.queryListener.activity.firestore.collection("PUPLIC_USER")
                    .document(limitListener.queryListener.activity.signInAccount.getEmail())
                    .update("COINS", limitListener.queryListener.activity.maxCoins + billMoney);
        } else {
            // With maxCoins 500 and billMoney -300, keyValue is 200, so 1804 is encoded.
            keyValue = billMoney + limitListener.queryListener.activity.maxCoins;
            keyValue += 1604;

            String encryptedKey = Base64.encodeToString(String.valueOf(keyValue).getBytes(), Base64.DEFAULT);
            limitListener.queryListener.activity.firestore.collection("USERX")
                    .document(limitListener.queryListener.activity.signInAccount.getEmail()).update("MYKEY", encryptedKey);

            // COINS is changed here by a server-side increment of billMoney, so the charge applies
            // to whatever value is stored, not to maxCoins.
            limitListener.queryListener.activity.firestore.collection("PUPLIC_USER")
                    .document(limitListener.queryListener.activity.signInAccount.getEmail())
                    .update("COINS", com.google.firebase.firestore.FieldValue.increment(billMoney));
        }

        paymentHistory = limitListener.queryListener.activity.firestore.collection("PAYMENT_HIS");
        map = new HashMap<>();
        map.put("COINS", billMoney);
        dateFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
        map.put("DATETIME", dateFormat.format(new Date()));
        map.put("EMAIL", limitListener.queryListener.activity.signInAccount.getEmail());
        // SOURCE comes from the first checked type radio in this order; if none is checked, the
        // record has no SOURCE field.
        if (limitListener.queryListener.activity.firstTypeRadio.isChecked())
            map.put("SOURCE", "GET SUBSCRIBE");
        else if (limitListener.queryListener.activity.secondTypeRadio.isChecked())
            map.put("SOURCE", "GET LIKE");
        else if (limitListener.queryListener.activity.thirdTypeRadio.isChecked())
            map.put("SOURCE", "GET VIEW 3M");
        else if (limitListener.queryListener.activity.fourthTypeRadio.isChecked())
            map.put("SOURCE", "GET VIEW 6M");
        else if (limitListener.queryListener.activity.fifthTypeRadio.isChecked())
            map.put("SOURCE", "GET COMMENT");
        else if (limitListener.queryListener.activity.minuteRangeRadio.isChecked())
            map.put("SOURCE", "GET VIEW");
        map.put("BILL_MONEY", billMoney);
        paymentHistory.document().set(map);

        // RESULT_OK with "campaign_parameter" set to "1" reports a created campaign to the caller,
        // and finish runs even though the writes above have only been started.
        intent = new Intent();
        intent.putExtra("campaign_parameter", "1");
        limitListener.queryListener.activity.setResult(Activity.RESULT_OK, intent);
        limitListener.queryListener.activity.finish();
    }


}
