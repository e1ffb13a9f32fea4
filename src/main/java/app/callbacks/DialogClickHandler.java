package app.callbacks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.paypal.android.sdk.payments.LoginActivity;
import com.paypal.android.sdk.payments.PayPalFuturePaymentActivity;
import com.paypal.android.sdk.payments.PayPalProfileSharingActivity;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import app.parcel.ViewSizeHelper;
import app.parcel.PaymentInfoHolder;
import app.parcel.PaymentItem;
import app.parcel.PaymentOption;
import app.parcel.SelectionState;
import app.subscription.HomeClickListener;
import app.support.CallbackDispatcher;
import app.widget.ItemListener;
import paypal.ui.CheckoutActivity;
import paypal.ui.PaymentParcel;
import paypal.ui.SelectionHolder;
import vn.zalnorio.a1000subs.Check_Loging_youtubeActivity;
import vn.zalnorio.a1000subs.Main_Activity;
import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.zCampaignCreateActivity;
import vn.zalnorio.a1000subs.zCoinsActivity;
import vn.zalnorio.a1000subs.zMainActivity;
import vn.zalnorio.a1000subs.zWebViewActivity;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final int action;
    public Object target;

    public DialogClickHandler(int act) {
        this.action = act;
    }

    public DialogClickHandler(Object obj, int act) {
        this.action = act;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface p1, int which) {

        switch (action) {
            case 0: {


                String activeDate = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
                String activeTime = new SimpleDateFormat("HH.mm.ss").format(new Date());

                CampaignClickListener CampaignClickListener = (CampaignClickListener) target;
                CampaignClickListener.activity.queryOrders();
                FirebaseFirestore rtdb = FirebaseFirestore.getInstance();

                CollectionReference users = rtdb.collection("1000SUBS_ORDER");


                HashMap<String, Object> currentAccount1 = new HashMap<>();


                currentAccount1.put("CHANEL_ID", CampaignClickListener.activity.baseText);
                currentAccount1.put("EMAIL", CampaignClickListener.activity.email2);
                currentAccount1.put("MENU", "-");
                currentAccount1.put("ORDER_ACTIVED_AT", activeDate);

                currentAccount1.put("ORDER_COUNT", Integer.parseInt(CampaignClickListener.activity.countInput2.getText().toString()));
                currentAccount1.put("ORDER_FINISHED", 0);
                currentAccount1.put("ORDER_FINISHED_AT", "-");
                currentAccount1.put("YOUTUBE_ID", CampaignClickListener.activity.videoIdText2.getText().toString());
                currentAccount1.put("YOUTUBE_THUMP_URL", CampaignClickListener.activity.note);
                currentAccount1.put("TITLE", CampaignClickListener.activity.fieldText);
                currentAccount1.put("TIME", activeTime);
                currentAccount1.put("ACTIVE", 1);
                currentAccount1.put("BAD", 0);

                currentAccount1.put("VIEW_COUNT", String.valueOf(CampaignClickListener.activity.groupText));


                currentAccount1.put("ONLY_VIEW", !CampaignClickListener.activity.viewTimeRadio.isChecked());
                currentAccount1.put("VIEW_TIME_SET", Integer.parseInt(CampaignClickListener.activity.minutesInput2.getText().toString()));
                currentAccount1.put("DISPLAY_NAME",CampaignClickListener.activity.displayName);

                users.document().set(currentAccount1);

                int cost = Integer.parseInt(CampaignClickListener.activity.countInput2.getText().toString());
                int bills = Integer.parseInt(CampaignClickListener.activity.amountText.getText().toString()) * -1;

if(CampaignClickListener.activity.viewTimeRadio.isChecked()){
    Toast.makeText(CampaignClickListener.activity,
            "Successfully to create campaign INC SUBS for " + String.valueOf(cost) + " items,\n" +
                    "Your order is " + String.valueOf(-1 * bills) + " COINS\n" +
                    "Thankyou.", Toast.LENGTH_SHORT).show();
}else{
    Toast.makeText(CampaignClickListener.activity,
            "Successfully to create campaign INC VIEWTIME for " + String.valueOf(cost) + " items,\n" +
                    "Your order is " + String.valueOf(-1 * bills) + " COINS\n" +
                    "Thankyou.", Toast.LENGTH_SHORT).show();
}

                DocumentReference abc1 = rtdb.collection("PUPLIC_USER").document(CampaignClickListener.activity.email2);
                abc1.update("COINS", FieldValue.increment(bills));
                CollectionReference users2 = rtdb.collection("PAYMENT_HIS");


                HashMap<String, Object> currentAccount2 = new HashMap<>();

                currentAccount2.put("COINS", bills);
                currentAccount2.put("DATETIME", new SimpleDateFormat("yyyy.MM.dd").format(new Date()));

                currentAccount2.put("EMAIL", CampaignClickListener.activity.email2);

if(CampaignClickListener.activity.viewTimeRadio.isChecked()){
    currentAccount2.put("SOURCE", "INC SUBS");
}else{
    currentAccount2.put("SOURCE", "INC VIEW");
}

                users2.document().set(currentAccount2);
                CampaignClickListener.activity.finish();

                break;
            }

            case 1:
                CoinsEventListener coinsEventListener = (CoinsEventListener) target;
                ((Main_Activity) coinsEventListener.key).finish();
                break;
            case 2:
                TaskSuccessHandler taskSuccessHandler = (TaskSuccessHandler) target;
                ActivityHolder activityHolder = (ActivityHolder) taskSuccessHandler.target;
                zCampaignCreateActivity zCampaignCreateActivity = (zCampaignCreateActivity) activityHolder.activity;
                DateFormat df1 = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
                df1.setTimeZone(TimeZone.getTimeZone("gmt"));
                String s = df1.format(new Date());

                DateFormat df2 = new SimpleDateFormat("yyyy.MM.dd");
                df2.setTimeZone(TimeZone.getTimeZone("gmt"));
                String s2 = df2.format(new Date());


                CollectionReference users = zCampaignCreateActivity.db.collection("CAMPAIGN");
                List userlistSelect = new ArrayList();
                List userlistSelectX = new ArrayList();
                HashMap<String, Object> currentAccount = new HashMap<>();

                currentAccount.put("EMAIL", zCampaignCreateActivity.account.getEmail());
                currentAccount.put("ICON", zCampaignCreateActivity.account.getPhotoUrl() == null ? null : zCampaignCreateActivity.account.getPhotoUrl().toString());
                currentAccount.put("START_AT", s);
                currentAccount.put("END_AT", "-");
                currentAccount.put("DATE_START_AT", s2);
                currentAccount.put("DATE_END_AT", "-");
                currentAccount.put("AMOUNT_SET", Integer.parseInt(zCampaignCreateActivity.quantityInput.getText().toString()));
                currentAccount.put("AMOUNT_ACTUAL", 0);
                String chanelId = zCampaignCreateActivity.notes;
                if (!chanelId.equals("")) {
                    currentAccount.put("CHANNEL_ID", chanelId);
                }

                currentAccount.put("VIDEO_ID", zCampaignCreateActivity.linkVideoId);
                currentAccount.put("THUMP_URL", zCampaignCreateActivity.linkText);
                currentAccount.put("TITLE", "-");
                currentAccount.put("ACTIVE", true);
                currentAccount.put("TYPE", zCampaignCreateActivity.minutesInput);
                currentAccount.put("LOCKED", false);
                currentAccount.put("DISPLAYNAME", zCampaignCreateActivity.account.getDisplayName());
                currentAccount.put("CUSTOMERS", userlistSelect);
                currentAccount.put("CUSTOMERS_BYPASS", userlistSelectX);
                currentAccount.put("MIN_WATCHING", (long) 0);
                currentAccount.put("VIDEO_URL", zCampaignCreateActivity.linkInput.getText().toString());
                currentAccount.put("VERSIONCODE", 115);

                Integer.parseInt(zCampaignCreateActivity.quantityInput.getText().toString());

                int amt2 = zCampaignCreateActivity.amount * -1;

                currentAccount.put("BILL_MONEY", amt2);
                currentAccount.put("BALANCE", zCampaignCreateActivity.coins);


                currentAccount.put("TIMER", Integer.parseInt(zCampaignCreateActivity.durationInput.getText().toString()));

                users.document().set(currentAccount);

                Toast.makeText(zCampaignCreateActivity,
                        zCampaignCreateActivity.getString(R.string.Gixacn_cim_ch_cho) + " " + String.valueOf(-1 * amt2) + " COINS .Thank you.", Toast.LENGTH_SHORT).show();

                DocumentReference abc = zCampaignCreateActivity.db.collection("PUPLIC_USER").document(zCampaignCreateActivity.account.getEmail());

                // MYKEY keeps the new balance plus an offset, Base64-encoded
                if (zCampaignCreateActivity.coins > zCampaignCreateActivity.keyCoins && zCampaignCreateActivity.keyCoins != -999) {

                    int temp = zCampaignCreateActivity.keyCoins;

                    zCampaignCreateActivity.coins = zCampaignCreateActivity.keyCoins;

                    String securCoin = String.valueOf(temp + amt2 + 1604);

                    byte[] data = securCoin.getBytes();
                    securCoin = Base64.encodeToString(data, Base64.DEFAULT);

                    DocumentReference abc2 = zCampaignCreateActivity.db.collection("USERX").document(zCampaignCreateActivity.account.getEmail());

                    abc2.update("MYKEY", securCoin);
                    abc.update("COINS", zCampaignCreateActivity.coins + amt2);


                } else {
                    int temp = zCampaignCreateActivity.coins;
                    String securCoin = String.valueOf(temp + amt2 + 1604);

                    byte[] data = securCoin.getBytes();
                    securCoin = Base64.encodeToString(data, Base64.DEFAULT);

                    DocumentReference abc2 = zCampaignCreateActivity.db.collection("USERX").document(zCampaignCreateActivity.account.getEmail());

                    abc2.update("MYKEY", securCoin);
                    abc.update("COINS", FieldValue.increment(amt2));


                }


                CollectionReference users2 = zCampaignCreateActivity.db.collection("PAYMENT_HIS");


                HashMap<String, Object> currentAccount2 = new HashMap<>();

                currentAccount2.put("COINS", amt2);

                DateFormat df11 = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
                df11.setTimeZone(TimeZone.getTimeZone("gmt"));
                String s1 = df11.format(new Date());

                currentAccount2.put("DATETIME", s1);

                currentAccount2.put("EMAIL", zCampaignCreateActivity.account.getEmail());

                if (zCampaignCreateActivity.firstOptionRadio.isChecked()) {
                    currentAccount2.put("SOURCE", "GET SUBSCRIBE");
                } else if (zCampaignCreateActivity.secondOptionRadio.isChecked()) {
                    currentAccount2.put("SOURCE", "GET LIKE");
                } else if (zCampaignCreateActivity.thirdOptionRadio.isChecked()) {
                    currentAccount2.put("SOURCE", "GET VIEW 3M");
                } else if (zCampaignCreateActivity.fourthOptionRadio.isChecked()) {
                    currentAccount2.put("SOURCE", "GET VIEW 6M");
                } else if (zCampaignCreateActivity.fifthOptionRadio.isChecked()) {
                    currentAccount2.put("SOURCE", "GET COMMENT");
                } else if (zCampaignCreateActivity.sixthOptionRadio.isChecked()) {
                    currentAccount2.put("SOURCE", "GET VIEW");
                }

                currentAccount2.put("BILL_MONEY", amt2);


                users2.document().set(currentAccount2);
                Intent resultIntent = new Intent();

                resultIntent.putExtra("campaign_parameter", "1");
                zCampaignCreateActivity.setResult(zCampaignCreateActivity.RESULT_OK, resultIntent);

                zCampaignCreateActivity.finish();


                break;
            case 3:

                zCampaignCreateActivity zmainActivity = (zCampaignCreateActivity) target;
                Intent myIntent2 = new Intent(zmainActivity, zCoinsActivity.class);
                myIntent2.putExtra("enb_paypal", zmainActivity.paypalEnabled);
                zmainActivity.startActivity(myIntent2);
                break;
            case 4:
                RefundClickListener refundClickListener = (RefundClickListener) target;
                HistoryAdapter historyAdapter = (HistoryAdapter) refundClickListener.adapter;
                Campaign campaignRecord = (Campaign) historyAdapter.items.get(refundClickListener.position);

                String name = campaignRecord.name;
                DocumentReference docRef = historyAdapter.collectionRef.document(name);

                docRef.delete();

                Toast.makeText(((HistoryAdapter) refundClickListener.adapter).context, "Campaign removed", Toast.LENGTH_SHORT).show();

                break;
            case 5:

                CampaignQueryListener campaignQueryListener = (CampaignQueryListener) target;
                campaignQueryListener.activity.finish();

                break;


            case 6:
                EmailClickListener emailClickListener = (EmailClickListener) target;

                Toast.makeText(emailClickListener.email, emailClickListener.email
                        .getApplicationContext().getResources()
                        .getString(R.string.txtSendEmailSuccess), Toast.LENGTH_LONG).show();
                emailClickListener.email.finish();
                break;
            case 7:


                HistoryClickListener holder = (HistoryClickListener) target;

                String[] TO = new String[]{holder.target.selectedEmail};
                String[] CC = new String[]{""};

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                emailIntent.putExtra(Intent.EXTRA_CC, CC);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Warning - Bad payment history - Require action!");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear 1000subs's customer\n" +
                        "We found bad payment history from your account,\n" +
                        "Bad payment, bill listed :\n--------------------\n" + holder.target.savedHistoryText + "\n" +
                        "--------------------\n" +
                        "The bills not yet  pay to us, my paypal : https://www.paypal.me/examplemerchant");

                try {
                    holder.target.context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));

                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(holder.target.context, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                }


                break;
            case 8:
                ActionClickListener actionClickListener = (ActionClickListener) target;
                CampaignInfo campaignInfo = (CampaignInfo) actionClickListener.target.items.get(actionClickListener.position);

                actionClickListener.target.campaignsRef.document(campaignInfo.documentId).delete();

                zMainActivity zMainActivity = (vn.zalnorio.a1000subs.zMainActivity) actionClickListener.target.context;

                zMainActivity.refreshList();
                break;
            case 9:

                TaskSuccessHandler taskSuccessHandler2 = (TaskSuccessHandler) target;
                ActionClickListener actionClickListener2 = (ActionClickListener) taskSuccessHandler2.target;
                CampaignInfo campaignInfo2 = (CampaignInfo) actionClickListener2.target.items.get(actionClickListener2.position);

                DocumentReference abc2 = actionClickListener2.target.publicUsersRef.document(campaignInfo2.email);

                abc2.update("USERTYPE", 3);

                ActionClickListener actionClickListener3 = (ActionClickListener) taskSuccessHandler2.target;
                CampaignInfo campaignInfo3 = (CampaignInfo) actionClickListener3.target.items.get(actionClickListener3.position);

                DocumentReference abc3 = actionClickListener3.target.publicUsersRef.document(campaignInfo3.email);

                abc3.update("COINS", 0);

                ActionClickListener actionClickListener4 = (ActionClickListener) taskSuccessHandler2.target;
                CampaignInfo campaignInfo4 = (CampaignInfo) actionClickListener4.target.items.get(actionClickListener4.position);

                DocumentReference abc4 = actionClickListener4.target.publicUsersRef.document(campaignInfo4.email);

                abc4.update("COINSX", 0);

                ActionClickListener actionClickListener5 = (ActionClickListener) taskSuccessHandler2.target;
                CampaignInfo campaignInfo5 = (CampaignInfo) actionClickListener5.target.items.get(actionClickListener5.position);

                DocumentReference abc5 = actionClickListener5.target.firestore.collection("USERX").document(campaignInfo5.email);

                abc5.delete();
                break;

            case 10:
                WebViewClickListener webViewClickListener = (WebViewClickListener) target;
                webViewClickListener.activity.finish();

                break;
            case 11:


                WebViewClickListener webViewClickListener12 = (WebViewClickListener) target;
                DocumentReference campRef1 = webViewClickListener12.activity.firestore2.collection("CAMPAIGN").document(webViewClickListener12.activity.campaign.documentId);

                campRef1.update("CUSTOMERS_BYPASS", FieldValue.arrayUnion(webViewClickListener12.activity.account2.getEmail()));

                DocumentReference abc8 = webViewClickListener12.activity.firestore2.collection("PUPLIC_USER").document(webViewClickListener12.activity.account2.getEmail());

                // MYKEY keeps the balance plus an offset, Base64-encoded
                if (webViewClickListener12.activity.savedCoins > webViewClickListener12.activity.backupCoins && webViewClickListener12.activity.backupCoins != -999) {

                    int temp = webViewClickListener12.activity.backupCoins;

                    webViewClickListener12.activity.savedCoins = webViewClickListener12.activity.backupCoins;

                    String securCoin = String.valueOf(temp + 1605);

                    byte[] data = securCoin.getBytes();
                    securCoin = Base64.encodeToString(data, Base64.DEFAULT);

                    DocumentReference abc9 = webViewClickListener12.activity.firestore2.collection("USERX").document(webViewClickListener12.activity.account2.getEmail());
                    abc9.update("MYKEY", securCoin);

                    DocumentReference abc10 = webViewClickListener12.activity.firestore2.collection("PUPLIC_USER").document(webViewClickListener12.activity.account2.getEmail());
                    abc10.update("COINS", webViewClickListener12.activity.savedCoins + 1);


                } else {
                    int temp = webViewClickListener12.activity.savedCoins;
                    String securCoin = String.valueOf(temp + 1605);

                    byte[] data = securCoin.getBytes();
                    securCoin = Base64.encodeToString(data, Base64.DEFAULT);

                    DocumentReference abc21 = webViewClickListener12.activity.firestore2.collection("USERX").document(webViewClickListener12.activity.account2.getEmail());
                    abc21.update("MYKEY", securCoin);
                    DocumentReference abc22 = webViewClickListener12.activity.firestore2.collection("PUPLIC_USER").document(webViewClickListener12.activity.account2.getEmail());
                    abc22.update("COINS", FieldValue.increment(1));

                }

                Toast.makeText(webViewClickListener12.activity, "Bypass video, the balance change +" + String.valueOf(1) + " COINS.", Toast.LENGTH_SHORT).show();

                Intent resultIntent2 = new Intent();
                resultIntent2.putExtra("ads", "1");
                resultIntent2.putExtra("webview_ok", "1");
                webViewClickListener12.activity.setResult(webViewClickListener12.activity.RESULT_OK, resultIntent2);

                webViewClickListener12.activity.finish();

                break;

            case 12:
                SelectionHolder selectionListener = (SelectionHolder) target;

                ((LoginActivity)selectionListener.activity).z = which;
                ((SelectionState)selectionListener.state).selectedIndex = which;
                ItemListener
                        fragment = ((LoginActivity)selectionListener.activity).A.o;
                String selectedText = (String) selectionListener.items.get(which);
                TextView textView = (TextView) fragment.textView;
                textView.setText(selectedText);
                ViewSizeHelper.setLayoutSize(textView, -2, -1);
                textView.setEllipsize(TextUtils.TruncateAt.START);
                break;

            case 13:
                PayPalFuturePaymentActivity payPalFuturePaymentActivity = (PayPalFuturePaymentActivity) target;
                payPalFuturePaymentActivity.c
                        .f(new CallbackDispatcher(payPalFuturePaymentActivity, 27), true);
                break;
            case 14:
                PayPalProfileSharingActivity payPalProfileSharingActivity = (PayPalProfileSharingActivity) target;
                payPalProfileSharingActivity.c
                        .f(new CallbackDispatcher(payPalProfileSharingActivity, 28), true);
                break;
            case 15:

                PaymentActivity paymentActivity = (PaymentActivity) target;
                paymentActivity.c.f(new CallbackDispatcher(paymentActivity, 29), true);
                break;
            case 16:
                SelectionHolder selectionListener16 = (SelectionHolder) target;
                ((SelectionState) selectionListener16.state).selectedIndex = which;
                PaymentConfirmActivity confirmActivity16 = (PaymentConfirmActivity) selectionListener16.activity;
                ((PaymentParcel) ((Intent) confirmActivity16.s.b).getParcelableExtra("com.paypal.android.sdk.payments.PaymentConfirmActivity.EXTRA_PAYMENT_INFO")).selectedItemIndex = which;
                PaymentInfoHolder infoHolder16 = confirmActivity16.f;
                PaymentItem selectedItem = (PaymentItem) ((ArrayList) selectionListener16.items).get(which);
                ItemListener selectedFundingListener = (ItemListener) infoHolder16.itemListener;
                if (selectedFundingListener != null) {
                    selectedFundingListener.onItemSelected(confirmActivity16, selectedItem);
                }
                break;
            case 17:
                SelectionHolder  selectionListener17 = (SelectionHolder) target;
                ((SelectionState) selectionListener17.state).selectedIndex = which;
                PaymentConfirmActivity confirmActivity17 = (PaymentConfirmActivity) selectionListener17.activity;
                ((PaymentParcel) ((Intent) confirmActivity17.s.b).getParcelableExtra("com.paypal.android.sdk.payments.PaymentConfirmActivity.EXTRA_PAYMENT_INFO")).selectedOptionIndex = which;
                PaymentInfoHolder infoHolder17 = confirmActivity17.f;
                PaymentOption selectedItem2 = (PaymentOption) ((ArrayList) selectionListener17.items).get(which);
                ItemListener selectedFundingListener1 = (ItemListener) infoHolder17.optionListener;
                if (selectedFundingListener1 != null) {
                    selectedFundingListener1.onItemSelected(confirmActivity17, selectedItem2);
                }
                break;
            case 18:
                Activity activityExit = (Activity) target;
                activityExit.finish();
                break;
            case 19:
                CheckoutActivity checkoutActivity = (CheckoutActivity) target;
                checkoutActivity.onDialogClick();
                break;
            default:

                final HomeClickListener view = (HomeClickListener) target;

                Intent intent2 = new Intent(view.fragment.getActivity(), Check_Loging_youtubeActivity.class);
                view.fragment.startActivityForResult(intent2, 11);

        }
    }
}
