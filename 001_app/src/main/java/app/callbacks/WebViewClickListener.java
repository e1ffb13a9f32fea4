package app.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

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
                ClipboardManager cp = ((ClipboardManager)activity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE));
                ClipData cd = ClipData.newPlainText("email",activity.account2.getEmail());
                cp.setPrimaryClip(cd);
                Toast.makeText(activity, "Copy email " + activity.account2.getEmail()+ " to clipboard done", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                intent = new Intent(activity.getApplicationContext(), zCoinsActivity.class);
                intent.putExtra("enb_paypal",false);
                activity.startActivity(intent);
                break;
            case 2:
                if(activity.duration <=0){
                    if(activity.campaign.type == 2){
                        activity.coins2 = (int)activity.campaign.coins;
                        activity.grantReward("",false);
                    }
                    if(activity.campaign.type == 3){
                        activity.coins2 = (int)activity.campaign.coins;
                        activity.grantReward("",false);
                    }
                }
                long spented = activity.campaign.watchTime - activity.duration;

                if(spented > 15){
                    String positiveText = activity.getString(R.string.yesButton);
                    String negativeText = activity.getString(R.string.noButton);
                    K.i_2 builder = new K.i_2(activity);
                    ((g.c_2) builder.b).d = activity.getString(R.string.dialog_title_text);
                    builder.g(R.string.zwebview_backbutton_ask);
                    builder.i(positiveText, new DialogButtonListener(20));

                    builder.h(negativeText, new DialogClickHandler(this,10));
                    builder.j();
                }else{
                    activity.finish();
                }
                break;
            case 3:
                Toast.makeText(activity, "Please waiting for timer goto zero",Toast.LENGTH_SHORT).show();
                break;
            default:
                String positiveText = activity.getResources().getString(R.string.dialog_title_text);
                K.i_2 builder = new K.i_2(activity);
                g.c_2 params = (g.c_2) builder.b;
                params.d = positiveText;
                builder.g(R.string.do_you_have_any_problem);
                params.m = true;
                builder.i(activity.getResources().getString(R.string.yesButton), new DialogButtonListener(21));
                builder.h(activity.getResources().getString(R.string.noButton), new DialogClickHandler(this,11));
                builder.c().show();
        }
    }
}
