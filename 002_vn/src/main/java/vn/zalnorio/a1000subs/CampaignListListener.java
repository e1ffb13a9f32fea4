package vn.zalnorio.a1000subs;

import android.net.ParseException;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

public final class CampaignListListener implements com.google.firebase.firestore.h {
    public final zCampaignActivity activity;

    public CampaignListListener(zCampaignActivity a) {
        activity = a;
    }

    @Override
    public void a(Object value, com.google.firebase.firestore.m error) {

        com.google.firebase.firestore.x snapshots = (com.google.firebase.firestore.x) value;
        if (snapshots != null) {
            activity.campaigns.clear();
            Iterator iterator = snapshots.d().iterator();

            while (iterator.hasNext()) {
                com.google.firebase.firestore.g snapshot = (com.google.firebase.firestore.g) iterator.next();

                boolean active = snapshot.c("ACTIVE");
                long amountLimit = snapshot.h("AMOUNT_SET");
                long amountActual = snapshot.h("AMOUNT_ACTUAL");
                snapshot.i("EMAIL");
                String endAt = snapshot.i("END_AT");
                String startAt = snapshot.i("START_AT");
                String thumbUrl = snapshot.i("THUMP_URL");
                snapshot.i("TITLE");
                long type = snapshot.h("TYPE");
                String videoId = snapshot.i("VIDEO_ID");
                String documentId = snapshot.i("DOCUMENT_ID");
                String urlVideo = "https://www.youtube.com/watch?v=" + videoId;
                SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
                Calendar today = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Date strDate = null;
                try {
                    strDate = sdfDate.parse(startAt);
                    startDate.setTime(strDate);
                } catch (ParseException | java.text.ParseException e) {
                    e.printStackTrace();
                }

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
                    activity.campaignCollection.n(snapshot.g()).c();
                    activity.campaignHistoryCollection.l("DOCUMENT_ID", documentId).c().f(new DeleteExpiredCampaignsListener(this, snapshots));
                } else {

                    CampaignItem2 item = new CampaignItem2(amountLimit, amountActual, snapshot.g(), thumbUrl, type, startAt, endAt, urlVideo, active);
                    (activity.campaigns).add(item);

                }
            }
            if (activity.campaigns.size() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
            }
            activity.adapter.d();
        }
    }
}
