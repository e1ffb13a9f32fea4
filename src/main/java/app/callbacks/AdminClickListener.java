/*
 * Routes admin-screen button clicks using the type code fixed at construction. The branches
 * refresh payments and campaigns, schedule an inactive-campaign query, rewrite user key fields, or
 * zero the coins of USERTYPE 3 accounts. Every branch works on fields of the shared
 * zActivityAdmin. Query results are handled by the success listeners attached here, not in this
 * class.
 */
package app.callbacks;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import vn.zalnorio.a1000subs.zActivityAdmin;

public final class AdminClickListener implements View.OnClickListener {
    public final int type;
    public final zActivityAdmin admin;
    public AdminClickListener(zActivityAdmin admin, int type) {
        this.type = type;
        this.admin = admin;
    }

    public void onClick(View view) {
        switch (type) {
            case 0:
                admin.getListPayments();
                admin.getCampaigns();
                break;
            case 1:
                Toast.makeText(admin, "Start...", Toast.LENGTH_LONG).show();
                final Handler campaignCheckHandler = new Handler();
                // The query runs one second after the toast, on the thread that created this
                // Handler.
                campaignCheckHandler.postDelayed(new ExpiredCampaignRunnable(admin), 1000);
                break;
            case 2:
                admin.userCollection.whereNotEqualTo("mykey", "").get().addOnSuccessListener(new FixUsersSuccessListener(admin, 0));
                final Handler repeatHandler = new Handler();
                // 1800000 ms is 30 minutes. A DelayedActionRunnable with code 3 is queued on every
                // click, whether or not the query above succeeds.
                repeatHandler.postDelayed(new DelayedActionRunnable(admin, 3), 1800000);
                break;
            default:
                // Every type other than 0, 1 and 2 lands here, including negative codes.
                admin.firestore.collection("PUPLIC_USER").whereEqualTo("USERTYPE", 3).get().addOnSuccessListener(new FixUsersSuccessListener(admin, 1));
        }
    }
}
