package vn.zalnorio.a1000subs;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

public final class UserKeyListener implements com.google.firebase.firestore.h {
    public final CampaignAdapter adapter;

    public UserKeyListener(CampaignAdapter campaignAdapter) {
        this.adapter = campaignAdapter;
    }

    @Override
    public final void a(Object obj, com.google.firebase.firestore.m error) {
        CampaignAdapter campaignAdapter = this.adapter;
        com.google.firebase.firestore.g document = (com.google.firebase.firestore.g) obj;
        if (document != null) {
            try {
                Object encodedKey = document.e().get("MYKEY");
                if (encodedKey != null) {
                    campaignAdapter.email = new String(Base64.decode(encodedKey.toString(), 0), StandardCharsets.UTF_8);
                    campaignAdapter.pendingCount = ((int) Double.parseDouble(campaignAdapter.email)) - 1604;
                    return;
                }
                campaignAdapter.pendingCount = -999;
            } catch (NullPointerException e) {
                campaignAdapter.pendingCount = -999;
                Log.e("NullPointerException", e.toString());
            }
        }
    }
}
