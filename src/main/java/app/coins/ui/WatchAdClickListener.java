/*
 * Handles the watch-ad button. It always turns the reward flag and icon on, then either reports
 * the seconds left in the activity's adWaitSeconds cooldown or advances the fragment's
 * pendingCounter. The counter cycles 0, 1, 2, back to 0: the click at 0 shows a progress dialog,
 * and the click that resets it starts a new cooldown. The cooldown lives on Main_Activity, so
 * every fragment of that activity shares it.
 */
package app.coins.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import vn.zalnorio.a1000subs.Main_Activity;
import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.ui.submain_getmoney.SubMainGetMoneyFragment;

public final class WatchAdClickListener implements View.OnClickListener{

    public final SubMainGetMoneyFragment fragment;

    public WatchAdClickListener(final SubMainGetMoneyFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.fab2.setImageResource(R.drawable.ic_reward);
        fragment.rewardEnabled = true;
        // The cast requires the fragment to be attached to a Main_Activity; a null activity throws
        // NullPointerException here.
        if (((Main_Activity) fragment.getActivity()).adWaitSeconds > 0) {
            Toast.makeText(fragment.getActivity(),
                    "Please go back after " + String.valueOf(((Main_Activity) fragment.getActivity()).adWaitSeconds)+" seconds\nThank you.", Toast.LENGTH_SHORT).show();
        } else {
            // Clicks only advance the counter while no cooldown is running; a click during the
            // cooldown changes nothing but the reward state.
            switch(fragment.pendingCounter) {
                case 0:
                    fragment.progressDialog = new ProgressDialog(fragment.getActivity());
                    fragment.progressDialog.setMessage("processing...");
                    fragment.progressDialog.show();
                    new AdRequest.Builder()
                            .build();
                    fragment.pendingCounter = 1;
                    break;
                case 1:
                    fragment.pendingCounter = 2;
                    break;
                default:
                    fragment.pendingCounter = 0;
                    new Random();
                    // nextInt(0, 30) returns 0 to 29, so the new wait is 120 to 149 seconds; for
                    // example, 17 gives 137.
                    int randomSeconds = ThreadLocalRandom.current().nextInt(0, 30);
                    ((Main_Activity) fragment.getActivity()).adWaitSeconds = randomSeconds + 120;
                    break;
            }

        }
    }
}
