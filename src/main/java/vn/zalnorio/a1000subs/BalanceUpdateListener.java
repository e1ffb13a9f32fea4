package vn.zalnorio.a1000subs;

import java.text.DecimalFormat;

public final class BalanceUpdateListener implements com.google.firebase.firestore.EventListener {
    public final UserListAdapter target;

    public BalanceUpdateListener(UserListAdapter adapter) {
        target = adapter;
    }

    @Override
    public void onEvent(Object o, com.google.firebase.firestore.FirebaseFirestoreException e) {
        com.google.firebase.firestore.DocumentSnapshot doc;
        DecimalFormat formatter;
        doc = (com.google.firebase.firestore.DocumentSnapshot) o;
        if (e != null) {
            System.err.println("Listen failed: " + e);
            return;
        }

        if (doc != null && doc.exists()) {
            System.out.println("Current data: " + doc.getData());
            formatter = new DecimalFormat("#,###,###");
            formatter.format(doc.getData().get("COINS"));
            target.coins = (int) Double.parseDouble(doc.getData().get("COINS").toString());
        } else {
            System.out.print("Current data: null");
        }
    }
}
