/*
 * Rebuilds zCampaignActivity's campaign list on every snapshot of its query. For each document it
 * parses START_AT and compares it with the current time. It then either deletes an expired
 * campaign together with its history rows through DeleteExpiredCampaignsListener, or adds a
 * Campaign item. After the loop it toggles the empty view and notifies the adapter; the deletions
 * issued here lead to a fresh snapshot that runs this again.
 */
package vn.zalnorio.a1000subs;

import android.net.ParseException;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

public final class CampaignListListener implements com.google.firebase.firestore.EventListener {
    public final zCampaignActivity activity;

    public CampaignListListener(zCampaignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {

        com.google.firebase.firestore.QuerySnapshot snapshots = (com.google.firebase.firestore.QuerySnapshot) value;
        if (snapshots != null) {
            // The list is cleared first so that each snapshot replaces the previous contents
            // rather than appending to them.
            activity.campaigns.clear();
            Iterator iterator = snapshots.getDocuments().iterator();

            while (iterator.hasNext()) {
                com.google.firebase.firestore.DocumentSnapshot snapshot = (com.google.firebase.firestore.DocumentSnapshot) iterator.next();

                // ACTIVE, AMOUNT_SET, AMOUNT_ACTUAL and TYPE are unboxed into primitives, so every
                // document must carry them.
                boolean active = snapshot.getBoolean("ACTIVE");
                long amountLimit = snapshot.getLong("AMOUNT_SET");
                long amountActual = snapshot.getLong("AMOUNT_ACTUAL");
                snapshot.getString("EMAIL");
                String endAt = snapshot.getString("END_AT");
                String startAt = snapshot.getString("START_AT");
                String thumbUrl = snapshot.getString("THUMP_URL");
                snapshot.getString("TITLE");
                long type = snapshot.getLong("TYPE");
                String videoId = snapshot.getString("VIDEO_ID");
                String documentId = snapshot.getId();
                String urlVideo = "https://www.youtube.com/watch?v=" + videoId;
                SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
                Calendar today = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Date strDate = null;
                // If START_AT fails to parse, startDate keeps the current time and the campaign
                // counts as not expired. android.net.ParseException is unchecked and is caught
                // alongside the java.text one.
                try {
                    strDate = sdfDate.parse(startAt);
                    startDate.setTime(strDate);
                } catch (ParseException | java.text.ParseException e) {
                    e.printStackTrace();
                }

                // The current time is formatted in GMT and then reparsed in the default zone, so
                // today holds GMT wall-clock time. For example, 09:00 in GMT+7 becomes 02:00
                // local, which lines up with START_AT only if that string is also GMT wall-clock
                // time.
                SimpleDateFormat sdfDate1 = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
                TimeZone timeZone1 = TimeZone.getTimeZone("gmt");
                sdfDate1.setTimeZone(timeZone1);
                java.util.Date now = new java.util.Date();
                String strDate1 = sdfDate1.format(now);
                SimpleDateFormat sdfDate2 = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");

                try {
                    now = sdfDate2.parse(strDate1);
                    today.setTime(now);
                } catch (ParseException | java.text.ParseException e) {
                    e.printStackTrace();
                }
                // a campaign expires 15 days after its start
                startDate.add(5, 15);
                if (today.after(startDate)) {
                    activity.campaignCollection.document(snapshot.getId()).delete();
                    // History rows are matched on DOCUMENT_ID and removed asynchronously once the
                    // query returns.
                    activity.campaignHistoryCollection.whereEqualTo("DOCUMENT_ID", documentId).get().addOnSuccessListener(new DeleteExpiredCampaignsListener(this, snapshots));
                } else {

                    app.callbacks.Campaign item = new app.callbacks.Campaign(amountLimit, amountActual, snapshot.getId(), thumbUrl, type, startAt, endAt, urlVideo, active);
                    (activity.campaigns).add(item);

                }
            }
            // Expired campaigns are never added, so a snapshot holding only expired campaigns
            // shows the empty view.
            if (activity.campaigns.size() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
            }
            activity.adapter.notifyDataSetChanged();
        }
    }
}
