package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import vn.zalnorio.a1000subs.Campaign_User_SubsActivity;
import vn.zalnorio.a1000subs.R;

/**
 * Mode 0 expects a DocumentSnapshot holding one order's progress. Any other mode expects a
 * QuerySnapshot listing that order's subscribers.
 */
public final class CampaignDataListener2 implements EventListener {

    public final int mode;
    public final Campaign_User_SubsActivity activity;

    public CampaignDataListener2(Campaign_User_SubsActivity activity, int mode) {

        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onEvent(Object object, FirebaseFirestoreException error) {

        switch (this.mode) {

            case 0:

                DocumentSnapshot user = (DocumentSnapshot) object;
                try {
                    // getLong returns a boxed Long. Unboxing a missing field throws
                    // NullPointerException, which is caught below and leaves the status text
                    // unchanged.
                    long orderCount2 = user.getLong("ORDER_COUNT");
                    long orderFinished2 = user.getLong("ORDER_FINISHED");
                    // The percentage is rounded half up to a whole number; for example, 3 finished
                    // of 8 gives "38".
                    String valueText2 = String.format("%.0f", ((double) ((double) orderFinished2 * 1.0) / ((double) ((double) orderCount2 * 1.0)) * 100.0));
                    String labelStatus2 = "";

                    ImageView iconDone = this.activity.findViewById(R.id.ivUserStatusDone);
                    // The icon is hidden first, so it shows only in the Done case.
                    iconDone.setVisibility(View.GONE);

                    // Done is checked first, so reaching the count wins. A negative finished count
                    // marks the order inactive.
                    if (orderFinished2 >= orderCount2) {
                        labelStatus2 = "Done";
                        iconDone.setVisibility(View.VISIBLE);
                    } else if (orderFinished2 < 0) {
                        labelStatus2 = "Inactive";
                    } else {
                        labelStatus2 = "In processing " + valueText2 + "% (" + String.valueOf(orderFinished2) + "/" + String.valueOf(orderCount2) + " completed)...";
                    }

                    this.activity.statusText2.setText(String.valueOf(labelStatus2));

                } catch (NullPointerException exception) {
                    exception.printStackTrace();
                }
                break;

            default:

                QuerySnapshot order = (QuerySnapshot) object;
                // The list is cleared on every event, so each snapshot replaces the rows instead
                // of adding to them.
                this.activity.subscribers.clear();
                Log.e("API", this.activity.campaign.orderDocumentId);
                if (order != null) {
                    for (DocumentSnapshot doc : order.getDocuments()) {

                        final String mychannelTitle = doc.getString("MYCHANNEL_TITLE");
                        final String  mychannelIconUrl = doc.getString("MYCHANNEL_ICON_URL");
                        final String isSubs = doc.getString("IS_SUBS");
                        final Boolean isPalyspoor = doc.getBoolean("IS_REPAYMENT");
                        // viewTime belongs to the order, so every record gets the same flag.
                        final boolean isViewing = this.activity.campaign.viewTime;

                        UserRecord record = new UserRecord();
                        record.name = mychannelTitle;
                        // The adapter loads the icon URL as the row
                        // image.
                        record.iconUrl = mychannelIconUrl;
                        record.subsStatus = isSubs;
                        record.repaid = isPalyspoor;
                        record.viewing = isViewing;
                        this.activity.subscribers.add(record);
                        Log.e("API", String.valueOf(mychannelTitle));
                    }
                    Log.e("API", String.valueOf(this.activity.subscribers.size()));

                    this.activity.adapter2.notifyDataSetChanged();
                }
                break;
        }
    }
}
