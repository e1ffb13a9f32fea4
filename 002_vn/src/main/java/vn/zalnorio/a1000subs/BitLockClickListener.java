package vn.zalnorio.a1000subs;

import android.view.View;

public final class BitLockClickListener implements View.OnClickListener {
    public final CampaignAdapter adapter;
    public final int position;

    public BitLockClickListener(CampaignAdapter campaignAdapter, int pos) {
        adapter = campaignAdapter;
        position = pos;
    }

    @Override
    public void onClick(View view) {

                adapter.publicUserRef.n(adapter.items.get(position).email).d().f(new com.google.android.gms.tasks.f<com.google.firebase.firestore.g>() {
                    @Override
                    public void c(com.google.firebase.firestore.g snapshot) {
                        String lockBit = snapshot.h("USERTYPE") == 3 ? "1" : "0";
                        androidx.appcompat.app.g.a builder = new androidx.appcompat.app.g.a(adapter.context);
                        StringBuilder title = new StringBuilder();
                        builder.a.d = title.append("Bit lock ").append(lockBit).append("\nLock '").append(adapter.items.get(position).email).append("' and android?").toString();
                        builder.a.f = "\n1.Write bit lock\n2.Clean coin\n3.Clean other data.";
                        builder.d("CANCEL", new NoOpClickListener());
                        builder.c("OK", new ConfirmResetListener(this));
                        builder.e();
                    }
                });
    }

}
