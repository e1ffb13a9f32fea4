/*
 * Fills Campaign_User_SubsActivity's channel list from each query snapshot, turning every document
 * into a ChannelItem that also carries the campaign's viewTime, and logs the order id and the item
 * count.
 */
package vn.zalnorio.a1000subs;

import android.util.Log;

import java.util.Iterator;

public final class ChannelListListener implements com.google.firebase.firestore.EventListener {
    public final Campaign_User_SubsActivity activity;
    public ChannelListListener(Campaign_User_SubsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {

        com.google.firebase.firestore.QuerySnapshot snapshots = (com.google.firebase.firestore.QuerySnapshot) value;
        // items is cleared before the null check, so an event with no snapshot leaves the list
        // empty without notifying the adapter.
        activity.items.clear();
        Log.e("API", activity.campaign.orderDocumentId);
        String channelIconUrl;
        String channelTitle,subscribed;
        Boolean channelRepayment;
        if (snapshots != null) {
            Iterator iterator = snapshots.getDocuments().iterator();
            while (iterator.hasNext()) {
                com.google.firebase.firestore.DocumentSnapshot snapshot = (com.google.firebase.firestore.DocumentSnapshot) iterator.next();

                channelTitle = snapshot.getString("MYCHANNEL_TITLE");

                channelIconUrl = snapshot.getString("MYCHANNEL_ICON_URL");
                // IS_SUBS is read as a string and IS_REPAYMENT as a nullable Boolean, and both are
                // passed through unchanged, so missing fields reach ChannelItem as null.
                subscribed = snapshot.getString("IS_SUBS");

                channelRepayment = snapshot.getBoolean("IS_REPAYMENT");

                activity.items.add(new ChannelItem(channelTitle, channelIconUrl, subscribed, channelRepayment, activity.campaign.viewTime));
                Log.e("API", String.valueOf(channelTitle));
            }
            Log.e("API", String.valueOf(activity.items.size()));
            activity.adapter.notifyDataSetChanged();
        }
    }
}
