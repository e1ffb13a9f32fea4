package vn.zalnorio.a1000subs;

import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class CoinsBalanceListener implements com.google.firebase.firestore.h {
    public final zCampaignCreateActivity activity;
    public CoinsBalanceListener(zCampaignCreateActivity a) {
        this.activity = a;
    }

    @Override
    public void a(Object value, com.google.firebase.firestore.m e) {

            com.google.firebase.firestore.g snapshot = (com.google.firebase.firestore.g) value;
            if (e != null) {
                System.err.println("Listen failed: " + e);
                return;
            }

            String source;
            if (snapshot != null && snapshot.a()) {
                source = "Current data: " + snapshot.e();
                System.out.println(source);
                NumberFormat nf = new DecimalFormat("#,###,###");
                String result = nf.format(snapshot.e().get("COINS"));
                this.activity.maxCoins = (int)Double.parseDouble(snapshot.e().get("COINS").toString());
                this.activity.infoText.setText(result + "" + this.activity.getString(R.string.coins_info2));
            } else {
                System.out.print("Current data: null");
                Toast.makeText(this.activity, "Email " + this.activity.signInAccount.v + "Current data: null", Toast.LENGTH_SHORT).show();
            }
    }
}
