/*
 * Handles the web-view task screen's buttons by type code: copy the account email, open
 * zCoinsActivity, go back, show a wait message, or ask about a problem. The back button grants the
 * reward for type 2 or 3 campaigns once the countdown is at or below zero. It then asks for
 * confirmation before leaving only if more than 15 units of the timer have elapsed.
 */
package app.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;

import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.zCoinsActivity;
import vn.zalnorio.a1000subs.zWebViewActivity;

public final class WebViewClickListener implements View.OnClickListener {
    public final int type;
    public final zWebViewActivity activity;

    public WebViewClickListener(zWebViewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
    public void onClick(View view) {
        Intent intent;
        switch (type){
            case 0:
                ClipboardManager clipboard = ((ClipboardManager)activity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE));
                ClipData clip = ClipData.newPlainText("email",activity.account.getEmail());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity, "Copy email " + activity.account.getEmail()+ " to clipboard done", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                intent = new Intent(activity.getApplicationContext(), zCoinsActivity.class);
                intent.putExtra("enb_paypal",false);
                activity.startActivity(intent);
                break;
            case 2:
                if(activity.duration <=0){
                    if(activity.campaign.type == 2){
                        // The reward is truncated to int before grantReward. Types 2 and 3 take
                        // identical paths.
                        activity.coins = (int)activity.campaign.reward;
                        activity.grantReward("",false);
                    }
                    if(activity.campaign.type == 3){
                        activity.coins = (int)activity.campaign.reward;
                        activity.grantReward("",false);
                    }
                }
                // After any reward, execution still reaches this check. Example: timer 60 with
                // duration 40 gives 20, which is over 15, so the dialog appears. Timer 60 with
                // duration 50 gives 10, so the screen closes at once.
                long spent = activity.campaign.timer - activity.duration;

                if(spent > 15){
                    String yesText = activity.getString(R.string.yesButton);
                    String noText = activity.getString(R.string.noButton);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getString(R.string.dialog_title_text));
                    builder.setMessage(R.string.zwebview_backbutton_ask);
                    // The negative button carries the "yes" label and the positive button the "no"
                    // label.
                    builder.setNegativeButton(yesText, new DialogButtonListener(20));

                    builder.setPositiveButton(noText, new DialogClickHandler(this,10));
                    builder.show();
                }else{
                    activity.finish();
                }
                break;
            case 3:
                Toast.makeText(activity, "Please waiting for timer goto zero",Toast.LENGTH_SHORT).show();
                break;
            default:
                String title = activity.getResources().getString(R.string.dialog_title_text);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(title);
                builder.setMessage(R.string.do_you_have_any_problem);
                // Because the dialog is cancelable, back or an outside tap closes it without
                // running either button handler.
                builder.setCancelable(true);
                builder.setNegativeButton(activity.getResources().getString(R.string.yesButton), new DialogButtonListener(21));
                builder.setPositiveButton(activity.getResources().getString(R.string.noButton), new DialogClickHandler(this,11));
                builder.create().show();
        }
    }
}
