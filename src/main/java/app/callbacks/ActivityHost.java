package app.callbacks;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ParseException;
import android.os.Handler;
import android.os.Looper;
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
    public final Object target;

    public ActivityHost(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }


    public final void onEvent(Object obj, FirebaseFirestoreException firebaseFirestoreException) {
        FirebaseFirestoreException firebaseFirestoreException2 = firebaseFirestoreException;
        switch (this.type) {
            case 0:
                if (firebaseFirestoreException2 != null) {
                    System.err.println("Listen failed: " + firebaseFirestoreException2);
                    return;
                }
                CampaignActivity campaignActivity = (CampaignActivity) this.target;
                DocumentSnapshot documentSnapshot = (DocumentSnapshot) obj;
                if (documentSnapshot == null || !documentSnapshot.exists()) {
                    System.out.print("Current data: null");
                    Toast.makeText(campaignActivity, "Email " + campaignActivity.email2 + "Current data: null", 0).show();
                    return;
                }
                System.out.println("Current data: " + documentSnapshot.getData());
                String coinsText = new DecimalFormat("#,###,###").format(documentSnapshot.getData().get("COINS"));
                campaignActivity.coins = Integer.parseInt(documentSnapshot.getData().get("COINS").toString());
                campaignActivity.statusText.setText(coinsText);
                campaignActivity.statusText.setTextSize(25.0f);
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(this, 29), 2000);
                return;
            case 1:
                DocumentSnapshot documentSnapshot2 = (DocumentSnapshot) obj;
                Main_Activity main_Activity = (Main_Activity) this.target;
                if (documentSnapshot2 != null) {
                    Boolean sysReady = documentSnapshot2.getBoolean("SYS_READY");
                    documentSnapshot2.getBoolean("ENABLE_ADS");
                    main_Activity.getClass();
                    String sysInfo = documentSnapshot2.getString("SYS_INFO");
                    main_Activity.lastUpdateTime = documentSnapshot2.getLong("bonus_cost").longValue();
                    main_Activity.currentUserId = documentSnapshot2.getString("bonus_date");
                    String string = documentSnapshot2.getString("msg");
                    if (!string.trim().equals("")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(main_Activity);
                        builder.setTitle("Message!");
                        builder.setMessage(string);
                        builder.setPositiveButton("OK", new DialogButtonListener(1));
                        builder.show();
                    }
                    if (!sysReady) {
                        String exitMessage = "The system is in maintain mode, please go back later, sorry for this uncomfortable!\n\n" + sysInfo + "\n\nPress Ok to exits";
                        String continueMessage = "The system is in maintain mode, please go back later, sorry for this uncomfortable!\n\n" + sysInfo + "\n\nPress Ok to continue...";
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(main_Activity);
                        builder2.setTitle("Warning");
                        if (main_Activity.drawerInitialized) {
                            builder2.setMessage(continueMessage);
                        } else {
                            builder2.setMessage(exitMessage);
                        }
                        builder2.setPositiveButton("OK", new ExitDialogListener(this, 0));
                        builder2.setNegativeButton("Logout", new SignOutClickListener(this));
                        Dialog create = builder2.create();
                        create.setCancelable(false);
                        create.show();
                    }
                    try {
                        PackageInfo packageInfo = main_Activity.getPackageManager().getPackageInfo(main_Activity.getPackageName(), 0);
                        String str = packageInfo.versionName;
                        int i = packageInfo.versionCode;
                        long longValue = documentSnapshot2.getLong("CURRENT_VERSION_CODE").longValue();
                        if (longValue > ((long) i)) {
                            AlertDialog.Builder builder3 = new AlertDialog.Builder(main_Activity);
                            builder3.setTitle("Request Update.");
                            builder3.setMessage(("New reversion found\nCurrent reversion " + String.valueOf(i) + "\n") + "New reversion " + String.valueOf(longValue) + "\n" + "Press to go to Google Play and update, Cancel to close");
                            builder3.setNegativeButton("Update", new ExitDialogListener(this, 1));
                            builder3.setPositiveButton("Cancel", new ExitDialogListener(this, 2));
                            Dialog create2 = builder3.create();
                            create2.setCancelable(false);
                            create2.show();
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                if (main_Activity.lastUpdateTime > 0) {
                    main_Activity.db.collection("PUPLIC_USER").document(main_Activity.headerEmailView.getText().toString()).get().addOnCompleteListener(new QueryCompleteListener(this, 1));
                    return;
                }
                return;
            case 2:
                QuerySnapshot querySnapshot = (QuerySnapshot) obj;
                if (querySnapshot != null) {
                    zCampaignActivity zcampaignactivity = (zCampaignActivity) this.target;
                    zcampaignactivity.campaignItems.clear();
                    Iterator it = querySnapshot.getDocuments().iterator();
                    while (it.hasNext()) {
                        DocumentSnapshot documentSnapshot3 = (DocumentSnapshot) it.next();
                        boolean booleanValue2 = documentSnapshot3.getBoolean("ACTIVE").booleanValue();
                        long longValue2 = documentSnapshot3.getLong("AMOUNT_SET").longValue();
                        long longValue3 = documentSnapshot3.getLong("AMOUNT_ACTUAL").longValue();
                        documentSnapshot3.getString("EMAIL");
                        String string3 = documentSnapshot3.getString("END_AT");
                        String string4 = documentSnapshot3.getString("START_AT");
                        String string5 = documentSnapshot3.getString("THUMP_URL");
                        documentSnapshot3.getString("TITLE");
                        long longValue4 = documentSnapshot3.getLong("TYPE").longValue();
                        String string7 = documentSnapshot3.getString("VIDEO_ID");
                        String string8 = documentSnapshot3.getString("DOCUMENT_ID");
                        String videoUrl = "https://www.youtube.com/watch?v=" + string7;
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
                        Calendar instance = Calendar.getInstance();
                        try {
                            instance.setTime(simpleDateFormat.parse(string4));
                        } catch (ParseException | java.text.ParseException e2) {
                            e2.printStackTrace();
                        }
                        Calendar instance2 = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
                        simpleDateFormat2.setTimeZone(TimeZone.getTimeZone("gmt"));
                        String format = simpleDateFormat2.format(new Date());
                        try {
                            instance2.setTime(simpleDateFormat.parse(format));
                        } catch (ParseException | java.text.ParseException e3) {
                            e3.printStackTrace();
                        }
                        instance.add(5, 15);
                        if (instance2.after(instance)) {
                            zcampaignactivity.campaignsRef.document(documentSnapshot3.getId()).delete();
                            zcampaignactivity.historyCollection.whereEqualTo("DOCUMENT_ID", string8).get().addOnSuccessListener(new ActivityHolder(2, this, querySnapshot));
                        } else {
                            String id = documentSnapshot3.getId();
                            Campaign campaign = new Campaign();
                            campaign.actual = longValue2;
                            campaign.target = longValue3;
                            campaign.name = id;
                            campaign.description = string5;
                            campaign.timestamp = longValue4;
                            campaign.channel = string4;
                            campaign.link = string3;
                            campaign.thumbnail = videoUrl;
                            campaign.active = booleanValue2;
                            zcampaignactivity.campaignItems.add(campaign);
                        }
                    }
                    if (zcampaignactivity.campaignItems.size() == 0) {
                        zcampaignactivity.emptyMessage.setVisibility(0);
                    } else {
                        zcampaignactivity.emptyMessage.setVisibility(8);
                    }
                    zcampaignactivity.historyAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 3:
                QuerySnapshot querySnapshot2 = (QuerySnapshot) obj;
                if (querySnapshot2 != null) {
                    zCampaignDetail zcampaigndetail = (zCampaignDetail) this.target;
                    zcampaigndetail.historyItems.clear();
                    Iterator it2 = querySnapshot2.getDocuments().iterator();
                    while (it2.hasNext()) {
                        DocumentSnapshot documentSnapshot4 = (DocumentSnapshot) it2.next();
                        String string9 = documentSnapshot4.getString("MYICON");
                        String string10 = documentSnapshot4.getString("MYNAME");
                        String dateTime = documentSnapshot4.getString("DATETIME");
                        CampaignComment feedItem = new CampaignComment();
                        feedItem.imageUrl = string9;
                        feedItem.title = string10;
                        feedItem.date = dateTime;
                        zcampaigndetail.historyItems.add(feedItem);
                    }
                    zcampaigndetail.adapter.notifyDataSetChanged();
                    zcampaigndetail.completedText.setText(String.valueOf(zcampaigndetail.historyItems.size()));
                    zcampaigndetail.progressBar.setProgress(zcampaigndetail.historyItems.size());
                    if (new Random().nextInt(5) == 2) {
                        new ProgressDialog(zcampaigndetail).setTitle("loading...");
                        AdShowListener adShowListener = new AdShowListener(this);
                        UnityAds.show(zcampaigndetail, zcampaigndetail.adType, adShowListener);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                QuerySnapshot querySnapshot3 = (QuerySnapshot) obj;
                if (querySnapshot3 != null) {
                    zRefundActivity zrefundactivity = (zRefundActivity) this.target;
                    zrefundactivity.refunds.clear();
                    Iterator it3 = querySnapshot3.getDocuments().iterator();
                    while (it3.hasNext()) {
                        DocumentSnapshot documentSnapshot5 = (DocumentSnapshot) it3.next();
                        documentSnapshot5.getBoolean("STATUS").booleanValue();
                        long longValue5 = documentSnapshot5.getLong("COINS").longValue();
                        documentSnapshot5.getString("CUSTOMER_EMAIL");
                        String string11 = documentSnapshot5.getString("PAYER_NAME");
                        documentSnapshot5.getString("PAYER_EMAIL");
                        String string12 = documentSnapshot5.getString("DATETIME");
                        String string13 = documentSnapshot5.getString("WHY");
                        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                        Calendar instance3 = Calendar.getInstance();
                        try {
                            instance3.setTime(simpleDateFormat3.parse(string12));
                        } catch (ParseException | java.text.ParseException e4) {
                            e4.printStackTrace();
                        }
                        Calendar instance4 = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                        simpleDateFormat4.setTimeZone(TimeZone.getTimeZone("gmt"));
                        String format2 = simpleDateFormat4.format(new Date());
                        try {
                            instance4.setTime(simpleDateFormat3.parse(format2));
                        } catch (ParseException | java.text.ParseException e5) {
                            e5.printStackTrace();
                        }
                        instance3.add(5, 15);
                        if (!instance4.after(instance3)) {
                            String id = documentSnapshot5.getId();
                            TransactionRecord refundRequest = new TransactionRecord();
                            refundRequest.label = string13;
                            refundRequest.date = string12;
                            refundRequest.sender = string11;
                            refundRequest.documentId = id;
                            refundRequest.coins = (int) longValue5;
                            zrefundactivity.refunds.add(refundRequest);
                        }
                    }
                    TextView textView = (TextView) zrefundactivity.findViewById(R.id.nocampain);
                    if (zrefundactivity.refunds.size() == 0) {
                        textView.setVisibility(0);
                    } else {
                        textView.setVisibility(8);
                    }
                    zrefundactivity.adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 5:
                QuerySnapshot querySnapshot4 = (QuerySnapshot) obj;
                if (querySnapshot4 != null) {
                    for (DocumentSnapshot documentSnapshot6 : querySnapshot4.getDocuments()) {
                        long longValue6 = documentSnapshot6.getLong("ORDER_COUNT").longValue();
                        long longValue7 = documentSnapshot6.getLong("ORDER_FINISHED").longValue();
                        String string14 = documentSnapshot6.getString("ORDER_ACTIVED_AT");
                        documentSnapshot6.getId();
                        SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("yyyy.MM.dd");
                        Calendar instance5 = Calendar.getInstance();
                        try {
                            instance5.setTime(simpleDateFormat5.parse(string14));
                        } catch (ParseException | java.text.ParseException e6) {
                            e6.printStackTrace();
                        }
                        Calendar instance6 = Calendar.getInstance();
                        instance5.add(5, 10);
                        if (instance6.after(instance5) && longValue7 >= longValue6) {
                            ((LoginActivity) this.target).getClass();
                            documentSnapshot6.getId();
                            throw null;
                        }
                    }
                    return;
                }
                return;
            default:
                QuerySnapshot querySnapshot5 = (QuerySnapshot) obj;
                SubMainCampaignFragment subMainCampaignFragment = (SubMainCampaignFragment) this.target;
                if (querySnapshot5 != null) {
                    subMainCampaignFragment.items.clear();
                    for (DocumentSnapshot documentSnapshot7 : querySnapshot5.getDocuments()) {
                        String videoUrl2 = "https://youtu.be/" + documentSnapshot7.getString("YOUTUBE_ID");
                        long longValue8 = documentSnapshot7.getLong("ORDER_COUNT").longValue();
                        long longValue9 = documentSnapshot7.getLong("ORDER_FINISHED").longValue();
                        String string15 = documentSnapshot7.getString("YOUTUBE_THUMP_URL");
                        String id = documentSnapshot7.getId();
                        documentSnapshot7.getString("TIME");
                        String string16 = documentSnapshot7.getString("TITLE");
                        long viewTimeSet = 0;
                        try {
                            viewTimeSet = documentSnapshot7.getLong("VIEW_TIME_SET").longValue();
                        } catch (NullPointerException unused) {
                        }
                        boolean z = false;
                        try {
                            z = documentSnapshot7.getBoolean("ONLY_VIEW").booleanValue();
                        } catch (NullPointerException unused2) {
                        }
                        CampaignProgressItem item = new CampaignProgressItem();
                        item.amount = longValue8;
                        item.progress = longValue9;
                        item.id = id;
                        item.detail = videoUrl2;
                        item.imageUrl = string15;
                        item.title = string16;
                        item.viewTimeMode = z;
                        item.viewTimeSet = (int) viewTimeSet;
                        subMainCampaignFragment.items.add(item);
                    }
                    if (subMainCampaignFragment.items.size() == 0) {
                        subMainCampaignFragment.emptyView.setVisibility(0);
                    } else {
                        subMainCampaignFragment.emptyView.setVisibility(8);
                    }
                    subMainCampaignFragment.adapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }
}
