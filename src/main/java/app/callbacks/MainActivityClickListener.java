package app.callbacks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
 * One click handler shared by several views of the main screen. n is fixed when the listener is
 * built and selects the action. Values other than 0 to 3 fall through to the default branch.
 */
public final class MainActivityClickListener implements View.OnClickListener {
    public final int n;
    public final zMainActivity activity;

    public MainActivityClickListener(zMainActivity mainActivity, int n) {
        this.n = n;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (n) {
            case 0: {
                final zMainActivity context = this.activity;
                Context applicationContext = context.getApplicationContext();
                Intent intent = new Intent(applicationContext, zCoinsActivity.class);
                // Both values are read from the main activity at click time, so the coins screen
                // gets whatever they hold at that moment.
                intent.putExtra("enb_paypal", context.enablePaypal);
                intent.putExtra("ads_watch_video_money", context.adsWatchVideoMoney);
                context.startActivityForResult(intent, zMainActivity.REQUEST_CODE);
                return;
            }
            case 1: {
                final zMainActivity context = this.activity;

                if (context.canShowAds()) {
                    // The dialog is kept on the activity so other callbacks can reach it. It
                    // cannot be cancelled, so the user cannot back out while the ad is prepared.
                    // The fallback branch below dismisses it itself.
                    context.progressDialog = new ProgressDialog(context);
                    context.progressDialog.setCancelable(false);
                    context.progressDialog.setTitle("loading...");
                    context.progressDialog.show();
                    // Local time in the default zone, formatted as year.month.day
                    // hour.minute.second with dots throughout. The update below is not awaited, so
                    // the ad is shown whether or not the write succeeds.
                    final String format = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss").format(new Date());
                    context.db
                            .collection("PUPLIC_USER")
                            .document(context.currentUser.getEmail())
                            .update("datetime_ads_video_click", format);
                    // Prefer the AdMob rewarded ad, fall back to Unity Ads when it is not loaded
                    RewardedAd rewardedAd = context.rewardedAd;
                    // A null rewardedAd means no AdMob ad is loaded.
                    if (rewardedAd != null) {
                        rewardedAd.show(context, new RewardedAdShowListener(context));
                    } else {
                        context.progressDialog.dismiss();
                        Log.d("debugads", "The admob rewarded ads wasn't ready yet.");
                        Log.d("debugads", "UnityAds Ok.");
                        // The flag is set before show, so it is already true by the time the Unity
                        // listener is called.
                        context.unityAdShowing = true;
                        UnityAds.show(context, context.unityPlacementId, context.unityShowListener);
                    }
                } else {
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, "Please get ads later 10Min.", 0).show();
                }
                return;
            }
            case 2: {
                final zMainActivity context = this.activity;

                // Ask for the admin password unless the account already has admin access
                if (context.userType != 2L) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Input pwd");
                    final EditText passwordInput = new EditText(context);
                    // 129 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (1 + 128), so the
                    // typed characters are masked.
                    passwordInput.setInputType(129);
                    builder.setView(passwordInput);

                    // The OK handler gets the field so it can read the entered password when
                    // pressed.
                    builder.setNegativeButton("OK", new ContactAdminListener(1, this, passwordInput));
                    builder.setPositiveButton("Cancel", new DialogButtonListener(12));
                    builder.show();
                } else {
                    Context applicationContext = context.getApplicationContext();
                    Intent intent = new Intent(applicationContext, zActivityAdmin.class);
                    context.startActivity(intent);
                }
                return;
            }
            case 3: {
                // Runs the action button's own click listener, so both paths behave the same.
                this.activity.actionButton.callOnClick();
                return;
            }
            default: {
                Context context = this.activity;
                context.startActivity(new Intent(context, zMainActivityCheckingEmail.class));
                return;
            }
        }
    }
}
