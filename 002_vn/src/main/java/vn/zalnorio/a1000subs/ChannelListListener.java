package vn.zalnorio.a1000subs;

import android.util.Log;

import java.util.Iterator;

public final class ChannelListListener implements com.google.firebase.firestore.h {
    public final Campaign_User_SubsActivity activity;
    public ChannelListListener(Campaign_User_SubsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object value, com.google.firebase.firestore.m error) {

        com.google.firebase.firestore.x queryDocumentSnapshots = (com.google.firebase.firestore.x) value;
        activity.items.clear();
        Log.e("API", activity.campaign.email);
        String channelIconUrl;
        String channelTitle,channelSubs;
        Boolean channelRepayment;
        if (queryDocumentSnapshots != null) {
            Iterator iterator = queryDocumentSnapshots.d().iterator();
            while (iterator.hasNext()) {
                com.google.firebase.firestore.g snapshot = (com.google.firebase.firestore.g) iterator.next();

                channelTitle = snapshot.i("MYCHANNEL_TITLE");

                channelIconUrl = snapshot.i("MYCHANNEL_ICON_URL");
                channelSubs = snapshot.i("IS_SUBS");

                channelRepayment = snapshot.c("IS_REPAYMENT");

                (activity.items).add(new ChannelItem(channelTitle, channelIconUrl, channelSubs, channelRepayment, activity.campaign.account));
                Log.e("API", String.valueOf(channelTitle));
            }
            Log.e("API", String.valueOf(activity.items.size()));
            activity.adapter.notifyDataSetChanged();
        }
    }
}
