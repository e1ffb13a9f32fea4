/*
 * Appends the channel ID field from each document of a successful query result to a list the
 * caller passed in, so the caller sees every entry as it arrives.
 */
package vn.zalnorio.a1000subs.ui.submain_home;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public final class ChannelIdCollector implements OnSuccessListener {

    /**
     * Same list object as the constructor argument, not a copy.
     */
    public final List channelIds;

    public ChannelIdCollector(ArrayList<String> channelIds) {
        this.channelIds = channelIds;
    }

    @Override
    public void onSuccess(Object result) {
        List<DocumentSnapshot> documentSnapshots = ((QuerySnapshot)result).getDocuments();
        for (DocumentSnapshot document : documentSnapshots) {
            // A document without this field adds null to the list.
            String channelId = document.getString("CUSCHANEL_ID");
            channelIds.add(channelId);
        }
    }
}
