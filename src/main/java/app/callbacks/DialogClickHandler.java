/*
 * Handles the button clicks of many different dialogs. The action code chosen at construction
 * decides which flow runs and what type target is cast to, so each creator must pass the matching
 * object. Cases 0 and 2 write an order or campaign document, a payment-history record and a coin
 * deduction to Firestore, then finish the screen. Case 11 credits one coin for a bypassed video,
 * and cases 4, 8 and 9 delete or reset documents. Cases 12 to 17 update PayPal checkout
 * selections, and the remaining cases finish an activity or start another. Cases 2 and 11 also
 * rewrite the Base64 "MYKEY" copy of the balance, with the same 1604 offset that
 * CoinsEventListener3 subtracts when reading it.
 */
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

import paypal.ui.ViewSizeHelper;
import paypal.ui.PaymentInfoHolder;
import paypal.ui.PaymentItem;
import paypal.ui.PaymentOption;
import paypal.ui.SelectionState;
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

    /**
     * Picks the case that onClick runs, and must pair with the type of the object stored in
     * target.
     */
    public final int action;
    /**
     * The object that opened the dialog, cast differently in each case. The one-argument
     * constructor leaves it null.
     */
    public Object target;

    public DialogClickHandler(int action) {
        this.action = action;
    }

    public DialogClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (action) {
            case 0: {


                // Date and time are formatted separately in the device's time zone, whereas case 2
                // uses GMT.
                String activeDate = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
                String activeTime = new SimpleDateFormat("HH.mm.ss").format(new Date());

                CampaignClickListener campaignClickListener = (CampaignClickListener) target;
                campaignClickListener.activity.queryOrders();
                FirebaseFirestore firestore = FirebaseFirestore.getInstance();

                CollectionReference ordersRef = firestore.collection("1000SUBS_ORDER");


                // ONLY_VIEW is true when the view-time radio is unchecked, matching the VIEWTIME
                // type named in the confirmation dialog.
                HashMap<String, Object> order = new HashMap<>();


                order.put("CHANEL_ID", campaignClickListener.activity.channelId);
                order.put("EMAIL", campaignClickListener.activity.email);
                order.put("MENU", "-");
                order.put("ORDER_ACTIVED_AT", activeDate);

                order.put("ORDER_COUNT", Integer.parseInt(campaignClickListener.activity.countInput.getText().toString()));
                order.put("ORDER_FINISHED", 0);
                order.put("ORDER_FINISHED_AT", "-");
                order.put("YOUTUBE_ID", campaignClickListener.activity.videoIdText.getText().toString());
                order.put("YOUTUBE_THUMP_URL", campaignClickListener.activity.thumbnailUrl);
                order.put("TITLE", campaignClickListener.activity.videoTitle);
                order.put("TIME", activeTime);
                order.put("ACTIVE", 1);
                order.put("BAD", 0);

                order.put("VIEW_COUNT", String.valueOf(campaignClickListener.activity.viewCount));


                order.put("ONLY_VIEW", !campaignClickListener.activity.viewTimeRadio.isChecked());
                order.put("VIEW_TIME_SET", Integer.parseInt(campaignClickListener.activity.minutesInput.getText().toString()));
                order.put("DISPLAY_NAME",campaignClickListener.activity.displayName);

                // document() with no id creates a new auto-id document, so each confirmation adds
                // a separate order.
                ordersRef.document().set(order);

                int orderCount = Integer.parseInt(campaignClickListener.activity.countInput.getText().toString());
                // The price is negated once so the same value serves as the Firestore increment
                // and the history entry. For example, a price of 30 gives payment -30, so COINS
                // drops by 30 and the toast shows 30 again through -1 * payment.
                int payment = Integer.parseInt(campaignClickListener.activity.amountText.getText().toString()) * -1;

if(campaignClickListener.activity.viewTimeRadio.isChecked()){
    Toast.makeText(campaignClickListener.activity,
            "Successfully to create campaign INC SUBS for " + String.valueOf(orderCount) + " items,\n" +
                    "Your order is " + String.valueOf(-1 * payment) + " COINS\n" +
                    "Thankyou.", Toast.LENGTH_SHORT).show();
}else{
    Toast.makeText(campaignClickListener.activity,
            "Successfully to create campaign INC VIEWTIME for " + String.valueOf(orderCount) + " items,\n" +
                    "Your order is " + String.valueOf(-1 * payment) + " COINS\n" +
                    "Thankyou.", Toast.LENGTH_SHORT).show();
}

                DocumentReference userRef = firestore.collection("PUPLIC_USER").document(campaignClickListener.activity.email);
                // increment applies the change on the server to the stored value instead of
                // writing a balance read on the device.
                userRef.update("COINS", FieldValue.increment(payment));
                CollectionReference paymentHistoryRef = firestore.collection("PAYMENT_HIS");


                HashMap<String, Object> paymentRecord = new HashMap<>();

                paymentRecord.put("COINS", payment);
                // The history date has day precision only, whereas case 2 stores a full GMT
                // timestamp.
                paymentRecord.put("DATETIME", new SimpleDateFormat("yyyy.MM.dd").format(new Date()));

                paymentRecord.put("EMAIL", campaignClickListener.activity.email);

if(campaignClickListener.activity.viewTimeRadio.isChecked()){
    paymentRecord.put("SOURCE", "INC SUBS");
}else{
    paymentRecord.put("SOURCE", "INC VIEW");
}

                paymentHistoryRef.document().set(paymentRecord);
                // The Firestore writes above are asynchronous and are not awaited, so the screen
                // closes before they complete.
                campaignClickListener.activity.finish();

                break;
            }

            case 1:
                // Confirming this dialog closes the owning Main_Activity.
                CoinsEventListener coinsEventListener = (CoinsEventListener) target;
                ((Main_Activity) coinsEventListener.owner).finish();
                break;
            case 2:
                TaskSuccessHandler taskSuccessHandler = (TaskSuccessHandler) target;
                ActivityHolder activityHolder = (ActivityHolder) taskSuccessHandler.target;
                zCampaignCreateActivity createActivity = (zCampaignCreateActivity) activityHolder.activity;
                DateFormat gmtDateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
                gmtDateTimeFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
                // Start timestamps are formatted in GMT, so they do not depend on the device's
                // zone.
                String startAt = gmtDateTimeFormat.format(new Date());

                DateFormat gmtDateFormat = new SimpleDateFormat("yyyy.MM.dd");
                gmtDateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
                String dateStartAt = gmtDateFormat.format(new Date());


                CollectionReference campaignsRef = createActivity.firestore.collection("CAMPAIGN");
                // Both lists start empty and are stored as arrays on the campaign document. Case
                // 11 later adds emails to CUSTOMERS_BYPASS.
                List customers = new ArrayList();
                List bypassCustomers = new ArrayList();
                HashMap<String, Object> campaign = new HashMap<>();

                campaign.put("EMAIL", createActivity.account.getEmail());
                campaign.put("ICON", createActivity.account.getPhotoUrl() == null ? null : createActivity.account.getPhotoUrl().toString());
                campaign.put("START_AT", startAt);
                campaign.put("END_AT", "-");
                campaign.put("DATE_START_AT", dateStartAt);
                campaign.put("DATE_END_AT", "-");
                // AMOUNT_SET is the requested quantity, and AMOUNT_ACTUAL starts at 0 for every
                // new campaign.
                campaign.put("AMOUNT_SET", Integer.parseInt(createActivity.quantityInput.getText().toString()));
                campaign.put("AMOUNT_ACTUAL", 0);
                String channelId = createActivity.notes;
                // CHANNEL_ID is written only when notes is non-empty, so other campaigns lack the
                // field entirely.
                if (!channelId.equals("")) {
                    campaign.put("CHANNEL_ID", channelId);
                }

                campaign.put("VIDEO_ID", createActivity.linkVideoId);
                campaign.put("THUMP_URL", createActivity.linkText);
                campaign.put("TITLE", "-");
                campaign.put("ACTIVE", true);
                campaign.put("TYPE", createActivity.minutesInput);
                campaign.put("LOCKED", false);
                campaign.put("DISPLAYNAME", createActivity.account.getDisplayName());
                campaign.put("CUSTOMERS", customers);
                campaign.put("CUSTOMERS_BYPASS", bypassCustomers);
                campaign.put("MIN_WATCHING", (long) 0);
                campaign.put("VIDEO_URL", createActivity.linkInput.getText().toString());
                campaign.put("VERSIONCODE", 115);

                Integer.parseInt(createActivity.quantityInput.getText().toString());

                // bill is the negated price. For example, 120 coins gives -120, which is used for
                // BILL_MONEY, the key and the history record.
                int bill = createActivity.amount * -1;

                campaign.put("BILL_MONEY", bill);
                // BALANCE records coins as it stands before this bill, and before the key check
                // below may lower it.
                campaign.put("BALANCE", createActivity.coins);


                campaign.put("TIMER", Integer.parseInt(createActivity.durationInput.getText().toString()));

                campaignsRef.document().set(campaign);

                Toast.makeText(createActivity,
                        createActivity.getString(R.string.Gixacn_cim_ch_cho) + " " + String.valueOf(-1 * bill) + " COINS .Thank you.", Toast.LENGTH_SHORT).show();

                DocumentReference userRef = createActivity.firestore.collection("PUPLIC_USER").document(createActivity.account.getEmail());

                // MYKEY keeps the new balance plus an offset, Base64-encoded
                if (createActivity.coins > createActivity.keyCoins && createActivity.keyCoins != -999) {

                    // When keyCoins is known and below the local coins, the key-derived balance
                    // wins. Local coins is lowered to it, and COINS is written as an absolute
                    // value. For example, coins 500, keyCoins 400 and price 100 give MYKEY encoded
                    // from "1904" and COINS set to 300.
                    int balance = createActivity.keyCoins;

                    createActivity.coins = createActivity.keyCoins;

                    String securCoin = String.valueOf(balance + bill + 1604);

                    byte[] keyBytes = securCoin.getBytes();
                    securCoin = Base64.encodeToString(keyBytes, Base64.DEFAULT);

                    DocumentReference keyRef = createActivity.firestore.collection("USERX").document(createActivity.account.getEmail());

                    keyRef.update("MYKEY", securCoin);
                    userRef.update("COINS", createActivity.coins + bill);


                } else {
                    // Otherwise the local coins feeds the key, and COINS changes through a
                    // server-side increment. For example, coins 400 and price 100 give MYKEY
                    // encoded from "1904" and an increment of -100.
                    int balance = createActivity.coins;
                    String securCoin = String.valueOf(balance + bill + 1604);

                    byte[] keyBytes = securCoin.getBytes();
                    securCoin = Base64.encodeToString(keyBytes, Base64.DEFAULT);

                    DocumentReference keyRef = createActivity.firestore.collection("USERX").document(createActivity.account.getEmail());

                    keyRef.update("MYKEY", securCoin);
                    userRef.update("COINS", FieldValue.increment(bill));


                }


                CollectionReference paymentHistoryRef = createActivity.firestore.collection("PAYMENT_HIS");


                HashMap<String, Object> payment = new HashMap<>();

                payment.put("COINS", bill);

                DateFormat paymentTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
                paymentTimeFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
                String paymentTime = paymentTimeFormat.format(new Date());

                payment.put("DATETIME", paymentTime);

                payment.put("EMAIL", createActivity.account.getEmail());

                // SOURCE follows the first checked option radio in this order. With none checked,
                // the record has no SOURCE field.
                if (createActivity.firstOptionRadio.isChecked()) {
                    payment.put("SOURCE", "GET SUBSCRIBE");
                } else if (createActivity.secondOptionRadio.isChecked()) {
                    payment.put("SOURCE", "GET LIKE");
                } else if (createActivity.thirdOptionRadio.isChecked()) {
                    payment.put("SOURCE", "GET VIEW 3M");
                } else if (createActivity.fourthOptionRadio.isChecked()) {
                    payment.put("SOURCE", "GET VIEW 6M");
                } else if (createActivity.fifthOptionRadio.isChecked()) {
                    payment.put("SOURCE", "GET COMMENT");
                } else if (createActivity.sixthOptionRadio.isChecked()) {
                    payment.put("SOURCE", "GET VIEW");
                }

                payment.put("BILL_MONEY", bill);


                paymentHistoryRef.document().set(payment);
                // Returns RESULT_OK with campaign_parameter "1" to the caller before finishing.
                Intent resultIntent = new Intent();

                resultIntent.putExtra("campaign_parameter", "1");
                createActivity.setResult(createActivity.RESULT_OK, resultIntent);

                createActivity.finish();


                break;
            case 3:

                zCampaignCreateActivity campaignCreator = (zCampaignCreateActivity) target;
                // Opens the coins screen and passes the PayPal flag along as enb_paypal.
                Intent coinsIntent = new Intent(campaignCreator, zCoinsActivity.class);
                coinsIntent.putExtra("enb_paypal", campaignCreator.paypalEnabled);
                campaignCreator.startActivity(coinsIntent);
                break;
            case 4:
                RefundClickListener refundClickListener = (RefundClickListener) target;
                HistoryAdapter historyAdapter = (HistoryAdapter) refundClickListener.adapter;
                // position indexes the adapter's items, and that item's documentId names the
                // document deleted from the adapter's collection. The local items list is not
                // changed here.
                Campaign campaignRecord = historyAdapter.items.get(refundClickListener.position);

                String documentId = campaignRecord.documentId;
                DocumentReference docRef = historyAdapter.collectionRef.document(documentId);

                docRef.delete();

                Toast.makeText(((HistoryAdapter) refundClickListener.adapter).context, "Campaign removed", Toast.LENGTH_SHORT).show();

                break;
            case 5:

                CampaignQueryListener campaignQueryListener = (CampaignQueryListener) target;
                campaignQueryListener.activity.finish();

                break;


            case 6:
                EmailClickListener emailClickListener = (EmailClickListener) target;

                // A long toast confirms sending, then the screen closes.
                Toast.makeText(emailClickListener.activity, emailClickListener.activity
                        .getApplicationContext().getResources()
                        .getString(R.string.txtSendEmailSuccess), Toast.LENGTH_LONG).show();
                emailClickListener.activity.finish();
                break;
            case 7:


                HistoryClickListener historyClickListener = (HistoryClickListener) target;

                // The recipient array holds the adapter's selected email, and the CC array holds
                // one empty string.
                String[] to = new String[]{historyClickListener.adapter.selectedEmail};
                String[] cc = new String[]{""};

                // setType clears the mailto data set just before it, so the chooser offers any app
                // that accepts plain text sent with ACTION_SEND.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                emailIntent.putExtra(Intent.EXTRA_CC, cc);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Warning - Bad payment history - Require action!");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear 1000subs's customer\n" +
                        "We found bad payment history from your account,\n" +
                        "Bad payment, bill listed :\n--------------------\n" + historyClickListener.adapter.savedHistoryText + "\n" +
                        "--------------------\n" +
                        "The bills not yet  pay to us, my paypal : https://www.paypal.me/examplemerchant");

                try {
                    // If no app can handle the chooser, ActivityNotFoundException is caught and
                    // reported in a toast.
                    historyClickListener.adapter.context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));

                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(historyClickListener.adapter.context, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                }


                break;
            case 8:
                ActionClickListener actionClickListener = (ActionClickListener) target;
                CampaignInfo campaignInfo = actionClickListener.adapter.items.get(actionClickListener.position);

                // Deletes the campaign at position, then asks the main activity to reload its
                // list. The adapter's context must be a zMainActivity for the cast to succeed.
                actionClickListener.adapter.campaignsRef.document(campaignInfo.documentId).delete();

                zMainActivity mainActivity = (zMainActivity) actionClickListener.adapter.context;

                mainActivity.refreshList();
                break;
            case 9:

                TaskSuccessHandler bitLockHandler = (TaskSuccessHandler) target;
                ActionClickListener lockListener = (ActionClickListener) bitLockHandler.target;
                CampaignInfo lockedCampaign = lockListener.adapter.items.get(lockListener.position);

                // Resets the campaign owner's account: USERTYPE becomes 3, and COINS and COINSX
                // become 0 through three separate updates. The USERX key document is then deleted,
                // so a later kind-1 read in CoinsEventListener3 ends with lastKnownCoins at -999.
                DocumentReference userTypeRef = lockListener.adapter.publicUsersRef.document(lockedCampaign.email);

                userTypeRef.update("USERTYPE", 3);

                DocumentReference coinsRef = lockListener.adapter.publicUsersRef.document(lockedCampaign.email);

                coinsRef.update("COINS", 0);

                DocumentReference coinsxRef = lockListener.adapter.publicUsersRef.document(lockedCampaign.email);

                coinsxRef.update("COINSX", 0);

                DocumentReference keyDocRef = lockListener.adapter.firestore.collection("USERX").document(lockedCampaign.email);

                keyDocRef.delete();
                break;

            case 10:
                WebViewClickListener webViewClickListener = (WebViewClickListener) target;
                // Confirming closes the web view screen without any write.
                webViewClickListener.activity.finish();

                break;
            case 11:


                WebViewClickListener bypassListener = (WebViewClickListener) target;
                DocumentReference campaignRef = bypassListener.activity.firestore.collection("CAMPAIGN").document(bypassListener.activity.campaign.documentId);

                // arrayUnion adds the email only if it is not already present, so repeated
                // bypasses leave a single entry.
                campaignRef.update("CUSTOMERS_BYPASS", FieldValue.arrayUnion(bypassListener.activity.account.getEmail()));

                DocumentReference bypassUserRef = bypassListener.activity.firestore.collection("PUPLIC_USER").document(bypassListener.activity.account.getEmail());

                // MYKEY keeps the balance plus an offset, Base64-encoded
                if (bypassListener.activity.savedCoins > bypassListener.activity.backupCoins && bypassListener.activity.backupCoins != -999) {

                    // Follows the same balance rule as case 2, but with a credit of one coin, so
                    // MYKEY stores balance + 1605, that is balance + 1 + 1604. For example,
                    // savedCoins 50 and backupCoins 40 give MYKEY encoded from "1645" and COINS
                    // set to 41.
                    int balance = bypassListener.activity.backupCoins;

                    bypassListener.activity.savedCoins = bypassListener.activity.backupCoins;

                    String securCoin = String.valueOf(balance + 1605);

                    byte[] keyBytes = securCoin.getBytes();
                    securCoin = Base64.encodeToString(keyBytes, Base64.DEFAULT);

                    DocumentReference keyRef = bypassListener.activity.firestore.collection("USERX").document(bypassListener.activity.account.getEmail());
                    keyRef.update("MYKEY", securCoin);

                    DocumentReference balanceRef = bypassListener.activity.firestore.collection("PUPLIC_USER").document(bypassListener.activity.account.getEmail());
                    balanceRef.update("COINS", bypassListener.activity.savedCoins + 1);


                } else {
                    // In the fallback, savedCoins 40 gives MYKEY encoded from "1645" and COINS
                    // incremented by 1.
                    int balance = bypassListener.activity.savedCoins;
                    String securCoin = String.valueOf(balance + 1605);

                    byte[] keyBytes = securCoin.getBytes();
                    securCoin = Base64.encodeToString(keyBytes, Base64.DEFAULT);

                    DocumentReference keyRef = bypassListener.activity.firestore.collection("USERX").document(bypassListener.activity.account.getEmail());
                    keyRef.update("MYKEY", securCoin);
                    DocumentReference balanceRef = bypassListener.activity.firestore.collection("PUPLIC_USER").document(bypassListener.activity.account.getEmail());
                    balanceRef.update("COINS", FieldValue.increment(1));

                }

                Toast.makeText(bypassListener.activity, "Bypass video, the balance change +" + String.valueOf(1) + " COINS.", Toast.LENGTH_SHORT).show();

                // Sets RESULT_OK with both ads and webview_ok set to "1" before finishing.
                Intent bypassResult = new Intent();
                bypassResult.putExtra("ads", "1");
                bypassResult.putExtra("webview_ok", "1");
                bypassListener.activity.setResult(bypassListener.activity.RESULT_OK, bypassResult);

                bypassListener.activity.finish();

                break;

            case 12:
                SelectionHolder selectionListener = (SelectionHolder) target;

                ((LoginActivity)selectionListener.activity).z = which;
                ((SelectionState)selectionListener.state).selectedIndex = which;
                ItemListener
                        fragment = ((LoginActivity)selectionListener.activity).A.o;
                // which is the tapped row. It is stored as the selected index, and its string is
                // shown in the fragment's text view.
                String selectedText = (String) selectionListener.items.get(which);
                TextView textView = (TextView) fragment.textView;
                textView.setText(selectedText);
                // -2 and -1 are Android's WRAP_CONTENT and MATCH_PARENT values. START ellipsizing
                // cuts long text at its beginning, so the end stays visible.
                ViewSizeHelper.setLayoutSize(textView, -2, -1);
                textView.setEllipsize(TextUtils.TruncateAt.START);
                break;

            case 13:
                PayPalFuturePaymentActivity payPalFuturePaymentActivity = (PayPalFuturePaymentActivity) target;
                // Cases 13 to 15 follow one pattern and differ only in the activity type and the
                // dispatcher code: 27, 28 or 29.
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
                // Records the chosen row in the selection state and in the payment parcel read
                // from the confirm activity's intent. It then passes the matching PaymentItem to
                // the item listener when one is set.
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
                // Works like case 16 but for options: selectedOptionIndex is set, and the
                // PaymentOption at which goes to the option listener.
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
                // Hands the click to the checkout activity.
                checkoutActivity.onDialogClick();
                break;
            default:

                final HomeClickListener homeClickListener = (HomeClickListener) target;

                // Started from the fragment with request code 11, so the result is delivered to
                // the fragment's onActivityResult.
                Intent loginIntent = new Intent(homeClickListener.fragment.getActivity(), Check_Loging_youtubeActivity.class);
                homeClickListener.fragment.startActivityForResult(loginIntent, 11);

        }
    }
}
