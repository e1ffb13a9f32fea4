/*
 * Serves the main screen's buttons with one listener type, the action fixed per view. The listener
 * either opens the coins screen for a result or shows a rewarded ad after recording the click time
 * on the user's Firestore document. It can also open the admin screen, directly or behind a
 * password dialog, forward the tap to actionButton, or open the email-check screen. Every action
 * reads its state from the zMainActivity held by the listener.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.ads.UnityAds;

import java.text.SimpleDateFormat;
import java.util.Date;

import vn.zalnorio.a1000subs.zActivityAdmin;
import vn.zalnorio.a1000subs.zCoinsActivity;
import vn.zalnorio.a1000subs.zMainActivity;
import vn.zalnorio.a1000subs.zMainActivityCheckingEmail;

/**
 * One click handler shared by several views of the main screen. action is fixed when the listener is
 * built and selects the action. Values other than 0 to 3 fall through to the default branch.
 */
public final class MainActivityClickListener implements View.OnClickListener {
    public final int action;
    public final zMainActivity activity;

    public MainActivityClickListener(zMainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Context applicationContext = activity.getApplicationContext();
                Intent intent = new Intent(applicationContext, zCoinsActivity.class);
                // The coins screen gets the PayPal switch and the video reward amount as extras,
                // and its result comes back under REQUEST_CODE.
                intent.putExtra("enb_paypal", activity.enablePaypal);
                intent.putExtra("ads_watch_video_money", activity.adsWatchVideoMoney);
                activity.startActivityForResult(intent, zMainActivity.REQUEST_CODE);
                return;
            }
            case 1: {

                // When canShowAds is false, only the "later" toast is shown and nothing is
                // written.
                if (activity.canShowAds()) {
                    activity.progressDialog = new ProgressDialog(activity);
                    // The progress dialog cannot be cancelled by the user. This listener dismisses
                    // it itself only in the Unity fallback path.
                    activity.progressDialog.setCancelable(false);
                    activity.progressDialog.setTitle("loading...");
                    activity.progressDialog.show();
                    // The timestamp uses the device's default locale and time zone in the format
                    // "yyyy.MM.dd HH.mm.ss".
                    final String clickTime = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss").format(new Date());
                    // The user's document is keyed by the email address. The update has no
                    // listener attached, so the ad is shown whether or not the write succeeds.
                    activity.firestore
                            .collection("PUPLIC_USER")
                            .document(activity.user.getEmail())
                            .update("datetime_ads_video_click", clickTime);
                    // Prefer the AdMob rewarded ad, fall back to Unity Ads when it is not loaded
                    RewardedAd rewardedAd = activity.rewardedAd;
                    if (rewardedAd != null) {
                        rewardedAd.show(activity, new RewardedAdShowListener(activity));
                    } else {
                        activity.progressDialog.dismiss();
                        Log.d("debugads", "The admob rewarded ads wasn't ready yet.");
                        Log.d("debugads", "UnityAds Ok.");
                        // The flag is set before showing, the same order used by
                        // DelayedActionRunnable kind 5.
                        activity.unityAdShowing = true;
                        UnityAds.show(activity, activity.unityPlacementId, activity.unityShowListener);
                    }
                } else {
                    Toast.makeText(activity, "Please get ads later 10Min.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 2: {

                // Ask for the admin password unless the account already has admin access
                if (activity.userType != 2L) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Input pwd");
                    final EditText passwordInput = new EditText(activity);
                    // The text class with the password variation, so the
                    // typed characters are masked.
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    builder.setView(passwordInput);

                    // The password check is done by ContactAdminListener mode 1, which gets this
                    // listener and the input field. OK sits on the negative button.
                    builder.setNegativeButton("OK", new ContactAdminListener(1, this, passwordInput));
                    builder.setPositiveButton("Cancel", new DialogButtonListener(12));
                    builder.show();
                } else {
                    Context applicationContext = activity.getApplicationContext();
                    Intent intent = new Intent(applicationContext, zActivityAdmin.class);
                    activity.startActivity(intent);
                }
                return;
            }
            case 3: {
                // callOnClick runs actionButton's own click listener directly, so both views share
                // one behaviour.
                this.activity.actionButton.callOnClick();
                return;
            }
            default: {
                activity.startActivity(new Intent(activity, zMainActivityCheckingEmail.class));
                return;
            }
        }
    }
}
