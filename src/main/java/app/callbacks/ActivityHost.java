/*
 * Listens for Firestore snapshots, and the type code picks both the kind of snapshot and the
 * screen it updates. Code 0 shows a user's coin balance and code 1 applies a remote configuration
 * document to the main screen. Codes 2, 3 and 4 rebuild the campaign, history and refund lists,
 * code 5 scans orders for a LoginActivity, and any other code fills a SubMainCampaignFragment's
 * order progress list. Each list case clears its backing list, refills it in query order and then
 * notifies the adapter once, so the view redraws after the whole batch. value and target are cast
 * by type, so pairing a listener with the wrong screen throws ClassCastException on the first
 * event.
 */
package app.callbacks;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ParseException;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.unity3d.ads.UnityAds;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Random;
import java.util.TimeZone;

import app.campaigns.CampaignProgressItem;
import app.tasks.DelayedTask;
import vn.zalnorio.a1000subs.CampaignActivity;
import vn.zalnorio.a1000subs.Main_Activity;
import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.ui.login.LoginActivity;
import vn.zalnorio.a1000subs.ui.submain_campaign.SubMainCampaignFragment;
import vn.zalnorio.a1000subs.zCampaignActivity;
import vn.zalnorio.a1000subs.zCampaignDetail;
import vn.zalnorio.a1000subs.zRefundActivity;

public final class ActivityHost implements EventListener {
    public final int type;
    /**
     * The screen or fragment that the selected branch casts to; its class must match type.
     */
    public final Object target;

    public ActivityHost(Object target, int type) {
        this.type = type;
        this.target = target;
    }


    /**
     * Firestore calls this once per snapshot or listen error. Only code 0 checks error. The list
     * cases do nothing on a null value, but code 1 still runs its follow-up read.
     */
    public final void onEvent(Object value, FirebaseFirestoreException error) {
        switch (this.type) {
            case 0:
                // On error the value is null, so this branch stops before reading the snapshot.
                if (error != null) {
                    System.err.println("Listen failed: " + error);
                    return;
                }
                CampaignActivity campaignActivity = (CampaignActivity) this.target;
                DocumentSnapshot userSnapshot = (DocumentSnapshot) value;
                // A missing user document is reported with a toast, and coins keeps its old value.
                if (userSnapshot == null || !userSnapshot.exists()) {
                    System.out.print("Current data: null");
                    Toast.makeText(campaignActivity, "Email " + campaignActivity.email + "Current data: null", Toast.LENGTH_SHORT).show();
                    return;
                }
                System.out.println("Current data: " + userSnapshot.getData());
                // COINS is read twice: once formatted with grouping for display (1234567 becomes
                // 1,234,567 in an English locale) and once parsed from its string form into the
                // int field. A value beyond int range, or one stored as a fractional number such
                // as 12.0, makes parseInt throw NumberFormatException.
                String coinsText = new DecimalFormat("#,###,###").format(userSnapshot.getData().get("COINS"));
                campaignActivity.coins = Integer.parseInt(userSnapshot.getData().get("COINS").toString());
                campaignActivity.statusText.setText(coinsText);
                campaignActivity.statusText.setTextSize(25.0f);
                // Posts a DelayedTask with this listener and code 29 to the main looper, to run
                // 2000 ms later.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(this, 29), 2000);
                return;
            case 1:
                // Configuration branch: one document supplies flags and texts and can raise up to
                // three dialogs, each shown independently, so they may stack.
                DocumentSnapshot configSnapshot = (DocumentSnapshot) value;
                Main_Activity mainActivity = (Main_Activity) this.target;
                if (configSnapshot != null) {
                    Boolean sysReady = configSnapshot.getBoolean("SYS_READY");
                    configSnapshot.getBoolean("ENABLE_ADS");
                    mainActivity.getClass();
                    String sysInfo = configSnapshot.getString("SYS_INFO");
                    // getLong returns null for a missing field, so a document without bonus_cost
                    // throws NullPointerException when unboxed here.
                    mainActivity.lastUpdateTime = configSnapshot.getLong("bonus_cost").longValue();
                    mainActivity.currentUserId = configSnapshot.getString("bonus_date");
                    String message = configSnapshot.getString("msg");
                    // Only a msg with non-whitespace text opens the message dialog.
                    if (!message.trim().equals("")) {
                        AlertDialog.Builder messageDialog = new AlertDialog.Builder(mainActivity);
                        messageDialog.setTitle("Message!");
                        messageDialog.setMessage(message);
                        messageDialog.setPositiveButton("OK", new DialogButtonListener(1));
                        messageDialog.show();
                    }
                    // When SYS_READY is false, a non-cancelable maintenance dialog appears. It
                    // uses the "continue" wording if drawerInitialized is set and the "exit"
                    // wording otherwise.
                    if (!sysReady) {
                        String exitMessage = "The system is in maintain mode, please go back later, sorry for this uncomfortable!\n\n" + sysInfo + "\n\nPress Ok to exits";
                        String continueMessage = "The system is in maintain mode, please go back later, sorry for this uncomfortable!\n\n" + sysInfo + "\n\nPress Ok to continue...";
                        AlertDialog.Builder maintenanceDialog = new AlertDialog.Builder(mainActivity);
                        maintenanceDialog.setTitle("Warning");
                        if (mainActivity.drawerInitialized) {
                            maintenanceDialog.setMessage(continueMessage);
                        } else {
                            maintenanceDialog.setMessage(exitMessage);
                        }
                        // OK goes to ExitDialogListener code 0 and Logout to SignOutClickListener;
                        // both receive this listener.
                        maintenanceDialog.setPositiveButton("OK", new ExitDialogListener(this, 0));
                        maintenanceDialog.setNegativeButton("Logout", new SignOutClickListener(this));
                        Dialog maintenanceAlert = maintenanceDialog.create();
                        maintenanceAlert.setCancelable(false);
                        maintenanceAlert.show();
                    }
                    try {
                        // Compares the installed versionCode with CURRENT_VERSION_CODE and asks
                        // for an update only when the remote code is strictly greater. For
                        // example, installed 12 with remote 13 shows the dialog; remote 12 does
                        // not.
                        PackageInfo packageInfo = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0);
                        String versionName = packageInfo.versionName;
                        int versionCode = packageInfo.versionCode;
                        long latestVersionCode = configSnapshot.getLong("CURRENT_VERSION_CODE").longValue();
                        if (latestVersionCode > versionCode) {
                            AlertDialog.Builder updateDialog = new AlertDialog.Builder(mainActivity);
                            updateDialog.setTitle("Request Update.");
                            updateDialog.setMessage(("New reversion found\nCurrent reversion " + String.valueOf(versionCode) + "\n") + "New reversion " + String.valueOf(latestVersionCode) + "\n" + "Press to go to Google Play and update, Cancel to close");
                            // Update sits on the negative button and Cancel on the positive one;
                            // ExitDialogListener codes 1 and 2 tell the two apart.
                            updateDialog.setNegativeButton("Update", new ExitDialogListener(this, 1));
                            updateDialog.setPositiveButton("Cancel", new ExitDialogListener(this, 2));
                            Dialog updateAlert = updateDialog.create();
                            updateAlert.setCancelable(false);
                            updateAlert.show();
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // This check runs even when the snapshot was null. A positive lastUpdateTime,
                // possibly left from an earlier event, triggers a one-time read of the PUPLIC_USER
                // document keyed by the header email, handled by QueryCompleteListener code 1.
                if (mainActivity.lastUpdateTime > 0) {
                    mainActivity.firestore.collection("PUPLIC_USER").document(mainActivity.headerEmailView.getText().toString()).get().addOnCompleteListener(new QueryCompleteListener(this, 1));
                    return;
                }
                return;
            case 2:
                // Campaign branch: each document is either removed as expired or turned into a
                // Campaign row.
                QuerySnapshot campaignsSnapshot = (QuerySnapshot) value;
                if (campaignsSnapshot != null) {
                    zCampaignActivity campaignListActivity = (zCampaignActivity) this.target;
                    campaignListActivity.campaignItems.clear();
                    // The list was cleared above, so the rows reflect only this snapshot.
                    Iterator campaignDocs = campaignsSnapshot.getDocuments().iterator();
                    while (campaignDocs.hasNext()) {
                        DocumentSnapshot campaignDoc = (DocumentSnapshot) campaignDocs.next();
                        // ACTIVE, AMOUNT_SET, AMOUNT_ACTUAL and TYPE are unboxed, so a document
                        // missing any of them throws NullPointerException and the loop stops
                        // there.
                        boolean active = campaignDoc.getBoolean("ACTIVE").booleanValue();
                        long amountSet = campaignDoc.getLong("AMOUNT_SET").longValue();
                        long amountActual = campaignDoc.getLong("AMOUNT_ACTUAL").longValue();
                        campaignDoc.getString("EMAIL");
                        String endAt = campaignDoc.getString("END_AT");
                        String startAt = campaignDoc.getString("START_AT");
                        String thumbUrl = campaignDoc.getString("THUMP_URL");
                        campaignDoc.getString("TITLE");
                        long campaignType = campaignDoc.getLong("TYPE").longValue();
                        String videoId = campaignDoc.getString("VIDEO_ID");
                        String documentId = campaignDoc.getString("DOCUMENT_ID");
                        String videoUrl = "https://www.youtube.com/watch?v=" + videoId;
                        // START_AT is parsed in the device time zone with dots between the time
                        // fields. If parsing fails, startDate keeps the current time and the
                        // campaign is kept.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
                        Calendar startDate = Calendar.getInstance();
                        try {
                            startDate.setTime(dateFormat.parse(startAt));
                        } catch (ParseException | java.text.ParseException e) {
                            e.printStackTrace();
                        }
                        // The current time is formatted in GMT and parsed back in the device zone,
                        // so today holds GMT wall-clock time. The comparison is therefore
                        // consistent only when START_AT is GMT wall-clock text.
                        Calendar today = Calendar.getInstance();
                        SimpleDateFormat gmtFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
                        gmtFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
                        String nowText = gmtFormat.format(new Date());
                        try {
                            today.setTime(dateFormat.parse(nowText));
                        } catch (ParseException | java.text.ParseException e) {
                            e.printStackTrace();
                        }
                        // A campaign expires once more than 15 days have passed since START_AT.
                        // Started on day 1 at 10:00, it is kept up to day 16 at 10:00 and deleted
                        // after that.
                        startDate.add(Calendar.DATE, 15);
                        if (today.after(startDate)) {
                            // For an expired campaign, its document is deleted and the history
                            // entries with the same DOCUMENT_ID are fetched and passed to
                            // ActivityHolder code 2 with the whole snapshot. Neither call is
                            // awaited, so the rest of the list is rebuilt without waiting for
                            // them.
                            campaignListActivity.campaignsRef.document(campaignDoc.getId()).delete();
                            campaignListActivity.historyCollection.whereEqualTo("DOCUMENT_ID", documentId).get().addOnSuccessListener(new ActivityHolder(2, this, campaignsSnapshot));
                        } else {
                            String id = campaignDoc.getId();
                            Campaign campaign = new Campaign();
                            campaign.amountSet = amountSet;
                            campaign.amountActual = amountActual;
                            campaign.documentId = id;
                            campaign.thumbnailUrl = thumbUrl;
                            campaign.type = campaignType;
                            campaign.endTime = startAt;
                            campaign.startTime = endAt;
                            campaign.videoUrl = videoUrl;
                            campaign.active = active;
                            campaignListActivity.campaignItems.add(campaign);
                        }
                    }
                    // The empty message shows when the query returned nothing or every campaign
                    // expired.
                    if (campaignListActivity.campaignItems.size() == 0) {
                        campaignListActivity.emptyMessage.setVisibility(View.VISIBLE);
                    } else {
                        campaignListActivity.emptyMessage.setVisibility(View.GONE);
                    }
                    campaignListActivity.historyAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 3:
                // History branch: each document becomes a CampaignComment, and the number of
                // entries drives both the completed label and the progress bar.
                QuerySnapshot historySnapshot = (QuerySnapshot) value;
                if (historySnapshot != null) {
                    zCampaignDetail campaignDetail = (zCampaignDetail) this.target;
                    campaignDetail.historyItems.clear();
                    Iterator historyDocs = historySnapshot.getDocuments().iterator();
                    while (historyDocs.hasNext()) {
                        DocumentSnapshot historyDoc = (DocumentSnapshot) historyDocs.next();
                        String iconUrl = historyDoc.getString("MYICON");
                        String name = historyDoc.getString("MYNAME");
                        String dateTime = historyDoc.getString("DATETIME");
                        CampaignComment comment = new CampaignComment();
                        comment.imageUrl = iconUrl;
                        comment.title = name;
                        comment.date = dateTime;
                        campaignDetail.historyItems.add(comment);
                    }
                    campaignDetail.adapter.notifyDataSetChanged();
                    // The count is shown as text and used directly as the progress value;
                    // ProgressBar clamps it to the bar's max.
                    campaignDetail.completedText.setText(String.valueOf(campaignDetail.historyItems.size()));
                    campaignDetail.progressBar.setProgress(campaignDetail.historyItems.size());
                    // nextInt(5) yields 0 to 4, so roughly one history refresh in five shows an
                    // ad, rolled again on every event.
                    if (new Random().nextInt(5) == 2) {
                        new ProgressDialog(campaignDetail).setTitle("loading...");
                        AdShowListener adShowListener = new AdShowListener(this);
                        // adType is passed as the placement id, and AdShowListener receives the ad
                        // callbacks along with this listener.
                        UnityAds.show(campaignDetail, campaignDetail.adType, adShowListener);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // Refund branch: only requests at most 15 days old, measured against GMT
                // wall-clock time as in the campaign branch, are listed. Older ones are skipped,
                // not deleted.
                QuerySnapshot refundsSnapshot = (QuerySnapshot) value;
                if (refundsSnapshot != null) {
                    zRefundActivity refundActivity = (zRefundActivity) this.target;
                    refundActivity.refunds.clear();
                    Iterator refundDocs = refundsSnapshot.getDocuments().iterator();
                    while (refundDocs.hasNext()) {
                        DocumentSnapshot refundDoc = (DocumentSnapshot) refundDocs.next();
                        refundDoc.getBoolean("STATUS").booleanValue();
                        long coins = refundDoc.getLong("COINS").longValue();
                        refundDoc.getString("CUSTOMER_EMAIL");
                        String payerName = refundDoc.getString("PAYER_NAME");
                        refundDoc.getString("PAYER_EMAIL");
                        String dateTime = refundDoc.getString("DATETIME");
                        String reason = refundDoc.getString("WHY");
                        // This pattern uses colons between the time fields, so DATETIME must look
                        // like HH:mm:ss. On a mismatch requestDate stays at now, and the request
                        // is always listed.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                        Calendar requestDate = Calendar.getInstance();
                        try {
                            requestDate.setTime(dateFormat.parse(dateTime));
                        } catch (ParseException | java.text.ParseException e) {
                            e.printStackTrace();
                        }
                        Calendar today = Calendar.getInstance();
                        SimpleDateFormat gmtFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                        gmtFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
                        String nowText = gmtFormat.format(new Date());
                        try {
                            today.setTime(dateFormat.parse(nowText));
                        } catch (ParseException | java.text.ParseException e) {
                            e.printStackTrace();
                        }
                        requestDate.add(Calendar.DATE, 15);
                        if (!today.after(requestDate)) {
                            String id = refundDoc.getId();
                            TransactionRecord refund = new TransactionRecord();
                            refund.label = reason;
                            refund.date = dateTime;
                            refund.sender = payerName;
                            refund.documentId = id;
                            // COINS is narrowed to int, so a value outside int range wraps.
                            refund.coins = (int) coins;
                            refundActivity.refunds.add(refund);
                        }
                    }
                    // The empty label is looked up by id on every event rather than kept in a
                    // field.
                    TextView emptyText = refundActivity.findViewById(R.id.nocampain);
                    if (refundActivity.refunds.size() == 0) {
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        emptyText.setVisibility(View.GONE);
                    }
                    refundActivity.adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 5:
                // Order branch: looks for an order activated more than 10 days ago whose finished
                // count has reached its target. Dates here have no time part, and today is read in
                // the device zone.
                QuerySnapshot ordersSnapshot = (QuerySnapshot) value;
                if (ordersSnapshot != null) {
                    for (DocumentSnapshot orderDoc : ordersSnapshot.getDocuments()) {
                        long orderCount = orderDoc.getLong("ORDER_COUNT").longValue();
                        long orderFinished = orderDoc.getLong("ORDER_FINISHED").longValue();
                        String activatedAt = orderDoc.getString("ORDER_ACTIVED_AT");
                        orderDoc.getId();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
                        Calendar activatedDate = Calendar.getInstance();
                        try {
                            activatedDate.setTime(dateFormat.parse(activatedAt));
                        } catch (ParseException | java.text.ParseException e) {
                            e.printStackTrace();
                        }
                        Calendar today = Calendar.getInstance();
                        activatedDate.add(Calendar.DATE, 10);
                        // Both conditions must hold. An order activated on day 1 with 100 of 100
                        // finished qualifies from just after midnight starting day 11; 99 of 100
                        // never does.
                        if (today.after(activatedDate) && orderFinished >= orderCount) {
                            ((LoginActivity) this.target).getClass();
                            orderDoc.getId();
                            throw null;
                        }
                    }
                    return;
                }
                return;
            default:
                // Progress branch for SubMainCampaignFragment: the rows are rebuilt from each
                // order document.
                QuerySnapshot progressSnapshot = (QuerySnapshot) value;
                SubMainCampaignFragment subMainCampaignFragment = (SubMainCampaignFragment) this.target;
                if (progressSnapshot != null) {
                    subMainCampaignFragment.items.clear();
                    for (DocumentSnapshot orderDoc : progressSnapshot.getDocuments()) {
                        // The short video link built from YOUTUBE_ID is stored as item.detail.
                        String videoUrl = "https://youtu.be/" + orderDoc.getString("YOUTUBE_ID");
                        long orderCount = orderDoc.getLong("ORDER_COUNT").longValue();
                        long orderFinished = orderDoc.getLong("ORDER_FINISHED").longValue();
                        String thumbUrl = orderDoc.getString("YOUTUBE_THUMP_URL");
                        String id = orderDoc.getId();
                        orderDoc.getString("TIME");
                        String title = orderDoc.getString("TITLE");
                        long viewTimeSet = 0;
                        // VIEW_TIME_SET and ONLY_VIEW are optional. Unboxing an absent field
                        // throws NullPointerException, which is caught here, so the defaults 0 and
                        // false remain.
                        try {
                            viewTimeSet = orderDoc.getLong("VIEW_TIME_SET").longValue();
                        } catch (NullPointerException unused) {
                        }
                        boolean viewOnly = false;
                        try {
                            viewOnly = orderDoc.getBoolean("ONLY_VIEW").booleanValue();
                        } catch (NullPointerException unused) {
                        }
                        CampaignProgressItem item = new CampaignProgressItem();
                        item.amount = orderCount;
                        item.progress = orderFinished;
                        item.id = id;
                        item.detail = videoUrl;
                        item.imageUrl = thumbUrl;
                        item.title = title;
                        item.viewTimeMode = viewOnly;
                        // viewTimeSet is narrowed to int.
                        item.viewTimeSet = (int) viewTimeSet;
                        subMainCampaignFragment.items.add(item);
                    }
                    // The empty view shows when the query returned no orders.
                    if (subMainCampaignFragment.items.size() == 0) {
                        subMainCampaignFragment.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        subMainCampaignFragment.emptyView.setVisibility(View.GONE);
                    }
                    subMainCampaignFragment.adapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }
}
