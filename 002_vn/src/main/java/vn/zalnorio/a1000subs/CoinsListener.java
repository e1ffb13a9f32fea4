package vn.zalnorio.a1000subs;

import android.widget.Toast;

import java.text.DecimalFormat;

public final class CoinsListener implements com.google.firebase.firestore.h {
    public final zWebViewActivity activity;

    public CoinsListener(zWebViewActivity activity) {
        this.activity = activity;
    }

    @Override // com.google.firebase.firestore.h
    public final void a(Object obj, com.google.firebase.firestore.m error) {
        com.google.firebase.firestore.g document = (com.google.firebase.firestore.g) obj;
        if (error != null) {
            System.err.println("Listen failed: " + error);
        } else if (document != null && document.a()) {
            System.out.println("Current data: " + document.e());
            DecimalFormat decimalFormat = new DecimalFormat("#,###,###");
            this.activity.storedCoins2 = (int) Double.parseDouble(document.e().get("COINS").toString());
            String format = decimalFormat.format(this.activity.storedCoins2);
            this.activity.coinsView.setText(format + " " + this.activity.getString(R.string.coins));
        } else {
            System.out.print("Current data: null");
            Toast.makeText(this.activity, "Email " + this.activity.account.email + "Current data: null", 0).show();
        }
    }
}
