package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import vn.zalnorio.a1000subs.CampaignActivity;

public final class CampaignClickListener implements View.OnClickListener {

    public final int action;
    public final CampaignActivity activity;


    public CampaignClickListener(CampaignActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Perform action on click
                boolean able = true;
                if (activity.urlInput.getText().toString().equals("video url")) {
                    Toast.makeText(activity, "Input Youtube URL", Toast.LENGTH_SHORT).show();
                    activity.urlInput.setFocusable(true);

                } else if (activity.countInput.getText().toString().equals("")) {
                    Toast.makeText(activity, "Input subscriber count", Toast.LENGTH_SHORT).show();
                    activity.countInput.setFocusable(true);
                } else if (activity.videoIdText.getText().toString().equals("video id")) {
                    Toast.makeText(activity, "Can't detect YOUTUBE link, input new link", Toast.LENGTH_SHORT).show();
                } else {


                    try {
                        int n = Integer.parseInt(activity.countInput.getText().toString());

                        if (n > 50 | n < 5) {

                            Toast.makeText(activity, "Amount is out of range, please input number from 5-50", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (NumberFormatException nfe) {
                        Toast.makeText(activity, "Amount of units : Request number", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    if (!activity.viewTimeRadio.isChecked()) {

                        try {
                            int n2 = Integer.parseInt(activity.minutesInput.getText().toString());

                            if ((n2 < 1 ) |(n2 > 5) ) {

                                Toast.makeText(activity, "Min. is out of range, please input number from 1-"+ String.valueOf(5), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (NumberFormatException nfe) {
                            Toast.makeText(activity, "Amount of Min : request number", Toast.LENGTH_SHORT).show();
                            return;
                        }

                    }

                    if (activity.viewTimeRadio.isChecked()) {
                        if (activity.orderActive) {
                            Toast.makeText(activity, "Campaign 'INC Subs' for this video is in processing, please waiting for processing completed.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        if (activity.viewOnly) {
                            Toast.makeText(activity, "Your campaign INC VIEW for this video is in processing, not yet completed, please input other other video", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    if (Integer.parseInt(activity.amountText.getText().toString()) > activity.coins) {
                        able = false;
                    }


                    if (!able) {
                        Toast.makeText(activity, "Your amount of coins is small, please get more coins. ", Toast.LENGTH_SHORT).show();
                    } else {


                        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);

                        builder1.setTitle("Confirm");

                        String order = "";

                        if (activity.viewTimeRadio.isChecked()) {
                            order = "- Increase SUBS.\n\n";
                        } else {
                            order = "- Increase VIEWTIME.\n\n";
                        }
                        builder1.setMessage(new StringBuilder().append(order).append("- ").append(activity.amountText.getText().toString())
                         .append(" COINS used for this campaign.\n\nPress Ok to confirm, press Cancel to comeback.").toString());

                        builder1.setNegativeButton("CANCEL", new DialogButtonListener(0));
                        builder1.setPositiveButton("OK", new DialogClickHandler(this, 0));

                        Dialog dialog4 = builder1.create();

                        dialog4.setCancelable(false);
                        dialog4.show();


                    }
                }
                break;
            default:
                activity.finish();

                break;
        }
    }
}
