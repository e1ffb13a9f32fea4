/*
 * One Firestore listener class plays three roles chosen by mode, and it shares all its results
 * through fields of zMainActivity. In mode 0 it reads the configuration query into activity
 * settings, shows startup, update and sale dialogs, and records device details. It then fetches
 * the public user document and re-registers two more instances of this class: mode 1 on the USERX
 * document and mode 2 on the PUPLIC_USER document. Mode 1 fills keyCoins from MYKEY, and mode 2
 * fills coins, the coin label and the ad and subscription dates. RewardDialogClickListener later
 * compares those two coin values, so both listeners must be running before a reward is granted.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ParseException;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;

import androidx.appcompat.app.AlertDialog;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.TimeZone;

import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.zMainActivity;

public final class MainSnapshotListener implements EventListener {
    /**
     * 0 expects a QuerySnapshot of configuration documents, 1 expects the USERX document, and any
     * other value expects the PUPLIC_USER document.
     */
    public final int mode;
    public final zMainActivity activity;

    public MainSnapshotListener(zMainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override // com.google.firebase.firestore.EventListener
    public final void onEvent(Object value, FirebaseFirestoreException error) {
        // Each cast below assumes this instance was registered on the matching query or document
        // type, so the mode must agree with what was subscribed.
        switch (mode) {
            case 0:
                QuerySnapshot querySnapshot = (QuerySnapshot) value;
                // A null snapshot, which comes with an error, skips everything in mode 0,
                // including the listener registrations further down.
                if (querySnapshot != null) {
                    // Every document writes to the same activity fields, so with several documents
                    // the last one's values stand, while the dialogs appear once per document.
                    for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments()) {
                        try {
                            // Only versionCode is used, for the update check. A
                            // NameNotFoundException skips the rest of this document, and the catch
                            // below absorbs it.
                            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                            String versionName = packageInfo.versionName;
                            int versionCode = packageInfo.versionCode;
                            activity.latestVersion = documentSnapshot.getLong("version");
                            activity.enablePaypal = documentSnapshot.getBoolean("enb_paypal");
                            activity.dataOnlyEmail = documentSnapshot.getBoolean("get_data_only_email");
                            activity.adsPanelDelay = documentSnapshot.getDouble("ads_panel_delay");
                            activity.adsVideoDelay = documentSnapshot.getDouble("ads_video_delay");
                            double adsClickMoney = documentSnapshot.getDouble("ads_click_money");
                            activity.promoterEnabled = documentSnapshot.getBoolean("enb_promoter");
                            activity.promoterMoney = documentSnapshot.getDouble("money_promoter");
                            activity.adsWatchVideoMoney = documentSnapshot.getDouble("ads_watch_video_money");
                            activity.saleOff = documentSnapshot.getString("saleoff");
                            activity.likeTimer = documentSnapshot.getDouble("timer_like");
                            activity.commentTimer = documentSnapshot.getDouble("timer_comment");
                            activity.subTimer = documentSnapshot.getDouble("timer_sub");
                            activity.requestCampaignVersion = documentSnapshot.getBoolean("request_campaign_version");
                            activity.pricePerMinute = documentSnapshot.getDouble("price_on_min");
                            activity.newAccountCoins = documentSnapshot.getDouble("new_devide_coin");
                            activity.repeatDeviceCoins = documentSnapshot.getDouble("new_user_coin");
                            activity.youtubeIdLink = documentSnapshot.getString("youtubeid_link");
                            activity.maxVideoLoad = documentSnapshot.getDouble("maxvideo_load");
                            activity.runContinuous = documentSnapshot.getBoolean("bit_run_continuate");
                            // For userType 2 the server's maxvideo_load is discarded and 500 is
                            // used instead.
                            if (activity.userType == 2) {
                                activity.maxVideoLoad = 500.0d;
                            }
                            documentSnapshot.getString("promoter_app_title");
                            activity.promoterAppPackage = documentSnapshot.getString("promoter_app_packge");
                            activity.adminPassword = documentSnapshot.getString("admin_pwd");
                            activity.adminLoginCount = documentSnapshot.getDouble("admin_pwd_login_count");
                            String startupMessage = documentSnapshot.getString("startup_mesage");
                            // A blank or whitespace-only message shows no dialog.
                            if (!startupMessage.trim().equals("")) {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                                alertDialogBuilder.setTitle("Message!");
                                alertDialogBuilder.setMessage(startupMessage);
                                alertDialogBuilder.setPositiveButton("OK", new DialogButtonListener(6));
                                alertDialogBuilder.show();
                            }
                            // A newer published version forces the user to update or exit
                            if (activity.latestVersion > versionCode) {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                                alertDialogBuilder.setTitle(activity.getResources().getString(R.string.info));
                                alertDialogBuilder.setMessage(activity.getResources().getString(R.string.version) + " " + String.valueOf(versionCode) + ", " + activity.getResources().getString(R.string.update_new_v_avaiable) + String.valueOf(activity.latestVersion) + "\n" + activity.getResources().getString(R.string.update_info));
                                alertDialogBuilder.setNegativeButton("EXIT", new DialogClickListener(this, 0));
                                alertDialogBuilder.setPositiveButton(activity.getResources().getString(R.string.update), new DialogClickListener(this, 1));
                                Dialog dialog = alertDialogBuilder.create();
                                // Back and outside taps cannot close this dialog, so the user must
                                // pick EXIT (code 0) or update (code 1). Example: installed
                                // versionCode 12 with "version" 14 shows it, and 12 with 12 does
                                // not.
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                            if (activity.promoterEnabled) {
                                // The day is computed in GMT so every device agrees on the day
                                // boundary. It is handed to PromoterDateListener when the user's
                                // public document arrives.
                                SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy.MM.dd");
                                dayFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
                                String today = dayFormat.format(new Date());
                                activity.firestore.collection("PUPLIC_USER").document(activity.user.getEmail()).get().addOnSuccessListener(new vn.zalnorio.a1000subs.PromoterDateListener(this, today));
                            }
                            // An empty saleoff string means there is no sale notice.
                            if (!activity.saleOff.equals("")) {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                                alertDialogBuilder.setTitle("Notify");
                                alertDialogBuilder.setMessage(activity.saleOff);
                                alertDialogBuilder.setCancelable(true);
                                alertDialogBuilder.setPositiveButton("Get coins now", new DialogClickListener(this, 2));
                                alertDialogBuilder.setNegativeButton("Close", new DialogButtonListener(7));
                                alertDialogBuilder.create().show();
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    int requestCode = zMainActivity.REQUEST_CODE;
                    // The timestamp and day are both in GMT and go to UserCompleteListener
                    // together with the fetch of the user's public document.
                    SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy.MM.dd:HH.mm.ss");
                    timestampFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
                    String timestamp = timestampFormat.format(new Date());
                    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy.MM.dd");
                    dayFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
                    String day = dayFormat.format(new Date());
                    // androidId is stored on the activity because the duplicate-device query below
                    // filters on it.
                    activity.androidId = Settings.Secure.getString(activity.getApplicationContext().getContentResolver(), "android_id");
                    String release = Build.VERSION.RELEASE;
                    activity.androidVersion = "Android SDK: " + Build.VERSION.SDK_INT + " (" + release + ")";
                    activity.publicUsers = activity.firestore.collection("PUPLIC_USER");
                    activity.publicUsers.document(activity.user.getEmail()).get().addOnCompleteListener(new UserCompleteListener(activity, timestamp, day));
                    // The configuration listener fires on every change, so the old registration is
                    // removed first. Without that, each update would add another listener and the
                    // key would be handled several times.
                    ListenerRegistration keyRegistration = activity.keyRegistration;
                    if (keyRegistration != null) {
                        keyRegistration.remove();
                    }
                    activity.keyRegistration = activity.firestore.collection("USERX").document(activity.user.getEmail()).addSnapshotListener(new MainSnapshotListener(activity, 1));
                    ListenerRegistration coinsRegistration = activity.coinsRegistration;
                    if (coinsRegistration != null) {
                        coinsRegistration.remove();
                    }
                    // The coin listener is replaced the same way, so exactly one mode 2 instance
                    // watches the public document.
                    activity.coinsRegistration = activity.publicUsers.document(activity.user.getEmail()).addSnapshotListener(new MainSnapshotListener(activity, 2));
                    // This finds public users on this same ANDROID_ID with USERTYPE 3 and passes
                    // the result to CampaignQueryListener mode 1.
                    activity.firestore.collection("PUPLIC_USER").whereEqualTo("ANDROID_ID", activity.androidId).whereEqualTo("USERTYPE", 3).get().addOnSuccessListener(new CampaignQueryListener(activity, 1));
                    break;
                }
                break;
            case 1:
                DocumentSnapshot keySnapshot = (DocumentSnapshot) value;
                // The document can exist with or without MYKEY, and each case sets keyCoins
                // differently.
                if (keySnapshot != null && keySnapshot.exists()) {
                    Object storedKey = keySnapshot.getData().get("MYKEY");
                    if (storedKey != null) {
                        // MYKEY holds the coin count plus 1604, Base64-encoded
                        byte[] decoded = Base64.decode(storedKey.toString(), Base64.DEFAULT);
                        String keyText = new String(decoded, StandardCharsets.UTF_8);
                        // parseDouble accepts both "1709" and "1709.0", and the cast truncates any
                        // fraction. Example: "1709" gives keyCoins 105.
                        activity.keyCoins = ((int) Double.parseDouble(keyText)) - 1604;
                    } else {
                        // -999 marks a key document without MYKEY. RewardDialogClickListener then
                        // trusts coins instead of keyCoins.
                        activity.keyCoins = -999;
                    }
                } else if (keySnapshot != null) {
                    HashMap map = new HashMap();
                    map.put("EMAIL", activity.user.getEmail());
                    activity.firestore.collection("USERX").document(activity.user.getEmail()).set(map);
                }
                break;
            default:
                DocumentSnapshot coinsSnapshot = (DocumentSnapshot) value;
                if (coinsSnapshot != null && coinsSnapshot.exists()) {
                    // Going through toString lets a Long or a Double COINS value parse. Example:
                    // 1234.0 becomes 1234.
                    activity.coins = (int) Double.parseDouble(coinsSnapshot.getData().get("COINS").toString());
                    // The pattern groups thousands: 1234567 formats as "1,234,567", using the
                    // default locale's separator.
                    DecimalFormat decimalFormat = new DecimalFormat("#,###,###");
                    activity.coinsText = decimalFormat.format(activity.coins);
                    activity.coinsView.setText(activity.coinsText + " " + activity.getString(R.string.coins_msg));
                    // Unlike the GMT formats above, this parses in the device's default time zone.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
                    try {
                        // Missing click dates default to one year ago
                        if (Objects.isNull(coinsSnapshot.getData().get("datetime_ads_panel_click"))) {
                            activity.panelAdClickDate = new Date();
                            activity.panelAdClickDate.setYear(new Date().getYear() - 1);
                        } else {
                            activity.panelAdClickDate = dateFormat.parse(coinsSnapshot.getData().get("datetime_ads_panel_click").toString());
                        }
                        if (Objects.isNull(coinsSnapshot.getData().get("datetime_ads_video_click"))) {
                            Date date = new Date();
                            activity.videoAdClickDate = date;
                            date.setYear(new Date().getYear() - 1);
                        } else {
                            activity.videoAdClickDate = dateFormat.parse(coinsSnapshot.getData().get("datetime_ads_video_click").toString());
                        }
                        // When SUB_DATETIME is absent, activity.subDateTime keeps whatever value
                        // it held before.
                        if (Objects.isNull(coinsSnapshot.getData().get("SUB_DATETIME"))) {
                            new Date().setYear(new Date().getYear() - 1);
                        } else {
                            activity.subDateTime = dateFormat.parse(coinsSnapshot.getData().get("SUB_DATETIME").toString());
                        }
                    } catch (ParseException unused) {
                    } catch (java.text.ParseException e) {
                        // A malformed date stops the later date fields from updating for this
                        // snapshot, while dates already assigned stay.
                        e.printStackTrace();
                    }
                    break;
                }
                break;
        }
    }
}
