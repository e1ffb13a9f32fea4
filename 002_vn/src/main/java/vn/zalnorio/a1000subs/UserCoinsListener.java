package vn.zalnorio.a1000subs;

import java.text.DecimalFormat;

public final class UserCoinsListener implements com.google.firebase.firestore.h {
    public final CampaignAdapter adapter;

    public UserCoinsListener(CampaignAdapter campaignAdapter) {
        this.adapter = campaignAdapter;
    }

    @Override
    public final void a(Object obj, com.google.firebase.firestore.m error) {
        CampaignAdapter campaignAdapter = this.adapter;
        com.google.firebase.firestore.g document = (com.google.firebase.firestore.g) obj;
        if (error != null) {
            System.err.println("Listen failed: " + error);
        } else if (document == null || !document.a()) {
            System.out.print("Current data: null");
        } else {
            System.out.println("Current data: " + document.e());
            new DecimalFormat("#,###,###").format(document.e().get("COINS"));
            campaignAdapter.unusedCount = (int) Double.parseDouble(document.e().get("COINS").toString());
        }
    }
}
