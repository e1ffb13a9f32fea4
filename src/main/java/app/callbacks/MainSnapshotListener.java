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
    public final int mode;
    public final zMainActivity activity;

    public MainSnapshotListener(zMainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override // com.google.firebase.firestore.EventListener
    public final void onEvent(Object value, FirebaseFirestoreException error) {
        zMainActivity mainActivity = this.activity;
        switch (mode) {
            case 0:
                QuerySnapshot querySnapshot = (QuerySnapshot) value;
                if (querySnapshot != null) {
                    for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments()) {
                        try {
                            PackageInfo packageInfo = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0);
                            String versionName = packageInfo.versionName;
                            int versionCode = packageInfo.versionCode;
                            mainActivity.latestVersion = documentSnapshot.getLong("version");
                            mainActivity.enablePaypal = documentSnapshot.getBoolean("enb_paypal");
                            mainActivity.dataOnlyEmail = documentSnapshot.getBoolean("get_data_only_email");
                            mainActivity.adsPanelDelay = documentSnapshot.getDouble("ads_panel_delay");
                            mainActivity.adsVideoDelay = documentSnapshot.getDouble("ads_video_delay");
                            double adsClickMoney = documentSnapshot.getDouble("ads_click_money");
                            mainActivity.promoterEnabled = documentSnapshot.getBoolean("enb_promoter");
                            mainActivity.promoterMoney = documentSnapshot.getDouble("money_promoter");
                            mainActivity.adsWatchVideoMoney = documentSnapshot.getDouble("ads_watch_video_money");
                            mainActivity.saleOff = documentSnapshot.getString("saleoff");
                            mainActivity.likeTimer = documentSnapshot.getDouble("timer_like");
                            mainActivity.commentTimer = documentSnapshot.getDouble("timer_comment");
                            mainActivity.subTimer = documentSnapshot.getDouble("timer_sub");
                            mainActivity.requestCampaignVersion = documentSnapshot.getBoolean("request_campaign_version");
                            mainActivity.pricePerMinute = documentSnapshot.getDouble("price_on_min");
                            mainActivity.newAccountCoins = documentSnapshot.getDouble("new_devide_coin");
                            mainActivity.repeatDeviceCoins = documentSnapshot.getDouble("new_user_coin");
                            mainActivity.youtubeIdLink = documentSnapshot.getString("youtubeid_link");
                            mainActivity.maxVideoLoad = documentSnapshot.getDouble("maxvideo_load");
                            mainActivity.runContinuous = documentSnapshot.getBoolean("bit_run_continuate");
                            if (mainActivity.userType == 2) {
                                mainActivity.maxVideoLoad = 500.0d;
                            }
                            documentSnapshot.getString("promoter_app_title");
                            mainActivity.promoterAppPackage = documentSnapshot.getString("promoter_app_packge");
                            mainActivity.adminPassword = documentSnapshot.getString("admin_pwd");
                            mainActivity.adminLoginCount = documentSnapshot.getDouble("admin_pwd_login_count");
                            String startupMessage = documentSnapshot.getString("startup_mesage");
                            if (!startupMessage.trim().equals("")) {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mainActivity);
                                alertDialogBuilder.setTitle("Message!");
                                alertDialogBuilder.setMessage(startupMessage);
                                alertDialogBuilder.setPositiveButton("OK", new DialogButtonListener(6));
                                alertDialogBuilder.show();
                            }
                            // A newer published version forces the user to update or exit
                            if (mainActivity.latestVersion > versionCode) {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mainActivity);
                                alertDialogBuilder.setTitle(mainActivity.getResources().getString(R.string.info));
                                alertDialogBuilder.setMessage(mainActivity.getResources().getString(R.string.version) + " " + String.valueOf(versionCode) + ", " + mainActivity.getResources().getString(R.string.update_new_v_avaiable) + String.valueOf(mainActivity.latestVersion) + "\n" + mainActivity.getResources().getString(R.string.update_info));
                                alertDialogBuilder.setNegativeButton("EXIT", new DialogClickListener(this, 0));
                                alertDialogBuilder.setPositiveButton(mainActivity.getResources().getString(R.string.update), new DialogClickListener(this, 1));
                                Dialog dialog = alertDialogBuilder.create();
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                            if (mainActivity.promoterEnabled) {
                                SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy.MM.dd");
                                dayFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
                                String today = dayFormat.format(new Date());
                                mainActivity.firestore.collection("PUPLIC_USER").document(mainActivity.user.getEmail()).get().addOnSuccessListener(new vn.zalnorio.a1000subs.PromoterDateListener(this, today));
                            }
                            if (!mainActivity.saleOff.equals("")) {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mainActivity);
                                alertDialogBuilder.setTitle("Notify");
                                alertDialogBuilder.setMessage(mainActivity.saleOff);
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
                    SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy.MM.dd:HH.mm.ss");
                    timestampFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
                    String timestamp = timestampFormat.format(new Date());
                    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy.MM.dd");
                    dayFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
                    String day = dayFormat.format(new Date());
                    mainActivity.androidId = Settings.Secure.getString(mainActivity.getApplicationContext().getContentResolver(), "android_id");
                    String release = Build.VERSION.RELEASE;
                    mainActivity.androidVersion = "Android SDK: " + Build.VERSION.SDK_INT + " (" + release + ")";
                    mainActivity.publicUsers = mainActivity.firestore.collection("PUPLIC_USER");
                    mainActivity.publicUsers.document(mainActivity.user.getEmail()).get().addOnCompleteListener(new UserCompleteListener(mainActivity, timestamp, day));
                    ListenerRegistration keyRegistration = mainActivity.keyRegistration;
                    if (keyRegistration != null) {
                        keyRegistration.remove();
                    }
                    mainActivity.keyRegistration = mainActivity.firestore.collection("USERX").document(mainActivity.user.getEmail()).addSnapshotListener(new MainSnapshotListener(mainActivity, 1));
                    ListenerRegistration coinsRegistration = mainActivity.coinsRegistration;
                    if (coinsRegistration != null) {
                        coinsRegistration.remove();
                    }
                    mainActivity.coinsRegistration = mainActivity.publicUsers.document(mainActivity.user.getEmail()).addSnapshotListener(new MainSnapshotListener(mainActivity, 2));
                    mainActivity.firestore.collection("PUPLIC_USER").whereEqualTo("ANDROID_ID", mainActivity.androidId).whereEqualTo("USERTYPE", (Object) 3).get().addOnSuccessListener(new CampaignQueryListener(mainActivity, 1));
                    break;
                }
                break;
            case 1:
                DocumentSnapshot keySnapshot = (DocumentSnapshot) value;
                if (keySnapshot != null && keySnapshot.exists()) {
                    Object storedKey = keySnapshot.getData().get("MYKEY");
                    if (storedKey != null) {
                        // MYKEY holds the coin count plus 1604, Base64-encoded
                        byte[] decoded = Base64.decode(storedKey.toString(), 0);
                        String keyText = new String(decoded, StandardCharsets.UTF_8);
                        mainActivity.keyCoins = ((int) Double.parseDouble(keyText)) - 1604;
                    } else {
                        mainActivity.keyCoins = -999;
                    }
                } else if (keySnapshot != null) {
                    HashMap map = new HashMap();
                    map.put("EMAIL", mainActivity.user.getEmail());
                    mainActivity.firestore.collection("USERX").document(mainActivity.user.getEmail()).set(map);
                }
                break;
            default:
                DocumentSnapshot coinsSnapshot = (DocumentSnapshot) value;
                if (coinsSnapshot != null && coinsSnapshot.exists()) {
                    mainActivity.coins = (int) Double.parseDouble(coinsSnapshot.getData().get("COINS").toString());
                    DecimalFormat decimalFormat = new DecimalFormat("#,###,###");
                    mainActivity.coinsText = decimalFormat.format(mainActivity.coins);
                    mainActivity.coinsView.setText(mainActivity.coinsText + " " + mainActivity.getString(R.string.coins_msg));
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
                    try {
                        // Missing click dates default to one year ago
                        if (Objects.isNull(coinsSnapshot.getData().get("datetime_ads_panel_click"))) {
                            mainActivity.panelAdClickDate = new Date();
                            mainActivity.panelAdClickDate.setYear(new Date().getYear() - 1);
                        } else {
                            mainActivity.panelAdClickDate = dateFormat.parse(coinsSnapshot.getData().get("datetime_ads_panel_click").toString());
                        }
                        if (Objects.isNull(coinsSnapshot.getData().get("datetime_ads_video_click"))) {
                            Date date = new Date();
                            mainActivity.videoAdClickDate = date;
                            date.setYear(new Date().getYear() - 1);
                        } else {
                            mainActivity.videoAdClickDate = dateFormat.parse(coinsSnapshot.getData().get("datetime_ads_video_click").toString());
                        }
                        if (Objects.isNull(coinsSnapshot.getData().get("SUB_DATETIME"))) {
                            new Date().setYear(new Date().getYear() - 1);
                        } else {
                            mainActivity.subDateTime = dateFormat.parse(coinsSnapshot.getData().get("SUB_DATETIME").toString());
                        }
                    } catch (ParseException unused) {
                    } catch (java.text.ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                break;
        }
    }
}
