/*
 * Validates the campaign form of a CampaignActivity and, when every check passes, asks the user to
 * confirm the order. The action code picks the behaviour: 0 runs the checks in a fixed order and
 * stops with a toast at the first failure, and any other value closes the activity. The OK button
 * of the confirmation dialog goes to DialogClickHandler action 0, which reads this listener's
 * activity fields to write the order. The fields checked here are therefore the same ones that
 * handler reads.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import vn.zalnorio.a1000subs.CampaignActivity;

public final class CampaignClickListener implements View.OnClickListener {

    /**
     * Chooses the behaviour of onClick: 0 validates and confirms the campaign, and any other value
     * finishes the activity.
     */
    public final int action;
    public final CampaignActivity activity;


    public CampaignClickListener(CampaignActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Perform action on click
                boolean able = true;
                // Each text field is compared with its placeholder text, so "video url" in the URL
                // field counts as empty. A video id label still showing "video id" stops the flow
                // even when a URL was typed.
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
                        // A value that is not a number and a value outside 5 to 50 both end the
                        // click with a toast. For example, 4 and 51 are rejected, while 5 and 50
                        // pass.
                        int orderCount = Integer.parseInt(activity.countInput.getText().toString());

                        if (orderCount > 50 | orderCount < 5) {

                            Toast.makeText(activity, "Amount is out of range, please input number from 5-50", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (NumberFormatException nfe) {
                        Toast.makeText(activity, "Amount of units : Request number", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    // Minutes are checked only when the view-time radio is unchecked, which the
                    // confirmation text calls VIEWTIME. The allowed range is 1 to 5.
                    if (!activity.viewTimeRadio.isChecked()) {

                        try {
                            int minutes = Integer.parseInt(activity.minutesInput.getText().toString());

                            if ((minutes < 1 ) |(minutes > 5) ) {

                                Toast.makeText(activity, "Min. is out of range, please input number from 1-"+ String.valueOf(5), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (NumberFormatException nfe) {
                            Toast.makeText(activity, "Amount of Min : request number", Toast.LENGTH_SHORT).show();
                            return;
                        }

                    }

                    // Blocks a second campaign of the same kind: orderActive guards the SUBS kind
                    // and viewOnly guards the VIEW kind.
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

                    // The displayed price must not exceed the coin balance, and an equal amount is
                    // allowed. For example, a price of 30 with 30 coins passes.
                    if (Integer.parseInt(activity.amountText.getText().toString()) > activity.coins) {
                        able = false;
                    }


                    if (!able) {
                        Toast.makeText(activity, "Your amount of coins is small, please get more coins. ", Toast.LENGTH_SHORT).show();
                    } else {


                        // The dialog names the campaign type and price. It is made non-cancelable,
                        // so it closes only through CANCEL or OK. OK passes this listener on, so
                        // the order is built from the fields just validated.
                        AlertDialog.Builder confirmDialog = new AlertDialog.Builder(activity);

                        confirmDialog.setTitle("Confirm");

                        String order = "";

                        if (activity.viewTimeRadio.isChecked()) {
                            order = "- Increase SUBS.\n\n";
                        } else {
                            order = "- Increase VIEWTIME.\n\n";
                        }
                        confirmDialog.setMessage(new StringBuilder().append(order).append("- ").append(activity.amountText.getText().toString())
                         .append(" COINS used for this campaign.\n\nPress Ok to confirm, press Cancel to comeback.").toString());

                        confirmDialog.setNegativeButton("CANCEL", new DialogButtonListener(0));
                        confirmDialog.setPositiveButton("OK", new DialogClickHandler(this, 0));

                        Dialog dialog = confirmDialog.create();

                        dialog.setCancelable(false);
                        dialog.show();


                    }
                }
                break;
            default:
                // Any action other than 0 simply closes the campaign screen.
                activity.finish();

                break;
        }
    }
}
