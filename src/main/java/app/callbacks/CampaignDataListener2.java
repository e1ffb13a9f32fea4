/*
 * Listens to two Firestore feeds for the campaign subscribers screen, picked by mode. Mode 0 gets
 * the order document and writes a completion status and Done icon into the activity. Any other
 * mode gets the subscriber query, rebuilds the activity's subscribers list and tells
 * subscribersAdapter to redraw. The activity owns both the list and the adapter, and this listener
 * only fills them, so the adapter shows whatever the last event left.
 */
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

public final class CampaignDataListener2 implements EventListener {

    public final int mode;
    public final Campaign_User_SubsActivity activity;

    public CampaignDataListener2(Campaign_User_SubsActivity activity, int mode) {

        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onEvent(Object value, FirebaseFirestoreException error) {

        switch (this.mode) {

            case 0:

                // The cast expects a document in mode 0 and a query otherwise. On an error event
                // the value is null, so the getLong below throws and the catch handles it.
                DocumentSnapshot orderSnapshot = (DocumentSnapshot) value;
                try {
                    // getLong returns a boxed Long. A missing field therefore unboxes to a
                    // NullPointerException, which is caught and leaves the previous status text on
                    // screen.
                    long orderCount = orderSnapshot.getLong("ORDER_COUNT");
                    long orderFinished = orderSnapshot.getLong("ORDER_FINISHED");
                    // Example: 3 finished of 10 gives 30.0, formatted as "30", so the text reads
                    // "In processing 30% (3/10 completed)...". With a count of 0 the double
                    // division gives NaN or Infinity, but then the Done or Inactive branch is
                    // taken and this text is unused.
                    String percentText = String.format("%.0f", ((double) ((double) orderFinished * 1.0) / ((double) ((double) orderCount * 1.0)) * 100.0));
                    String statusText = "";

                    ImageView iconDone = this.activity.findViewById(R.id.ivUserStatusDone);
                    // The icon is hidden first on each event, so it shows only while the latest
                    // snapshot counts as done.
                    iconDone.setVisibility(View.GONE);

                    if (orderFinished >= orderCount) {
                        statusText = "Done";
                        iconDone.setVisibility(View.VISIBLE);
                    } else if (orderFinished < 0) {
                        // This branch is reached only when finished is below count, so a negative
                        // finished value marks the order inactive.
                        statusText = "Inactive";
                    } else {
                        statusText = "In processing " + percentText + "% (" + String.valueOf(orderFinished) + "/" + String.valueOf(orderCount) + " completed)...";
                    }

                    this.activity.orderStatusText.setText(String.valueOf(statusText));

                } catch (NullPointerException exception) {
                    exception.printStackTrace();
                }
                break;

            default:

                QuerySnapshot subscribersSnapshot = (QuerySnapshot) value;
                // Clearing first makes each snapshot replace the records instead of adding to
                // them.
                this.activity.subscribers.clear();
                Log.e("API", this.activity.campaign.orderDocumentId);
                if (subscribersSnapshot != null) {
                    for (DocumentSnapshot doc : subscribersSnapshot.getDocuments()) {

                        final String channelTitle = doc.getString("MYCHANNEL_TITLE");
                        final String  channelIconUrl = doc.getString("MYCHANNEL_ICON_URL");
                        final String isSubs = doc.getString("IS_SUBS");
                        // IS_SUBS is read as a string and IS_REPAYMENT as a nullable Boolean. The
                        // adapter compares subsStatus with "1" and calls equals on repaid, so a
                        // missing field stays null in the record.
                        final Boolean repaid = doc.getBoolean("IS_REPAYMENT");
                        // viewTime belongs to the order, so every record gets the same flag.
                        final boolean isViewing = this.activity.campaign.viewTime;

                        UserRecord record = new UserRecord();
                        record.name = channelTitle;
                        // The adapter loads the icon URL as the row
                        // image.
                        record.iconUrl = channelIconUrl;
                        record.subsStatus = isSubs;
                        record.repaid = repaid;
                        record.viewing = isViewing;
                        this.activity.subscribers.add(record);
                        Log.e("API", String.valueOf(channelTitle));
                    }
                    Log.e("API", String.valueOf(this.activity.subscribers.size()));

                    this.activity.subscribersAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
