package vn.zalnorio.a1000subs;

import java.text.DecimalFormat;

public final class BalanceUpdateListener implements com.google.firebase.firestore.h {
    public final UserListAdapter target;

    public BalanceUpdateListener(UserListAdapter adapter) {
        target = adapter;
    }

    @Override
    public void a(Object o, com.google.firebase.firestore.m e) {
        com.google.firebase.firestore.g doc;
        DecimalFormat formatter;
        doc = (com.google.firebase.firestore.g) o;
        if (e != null) {
            System.err.println("Listen failed: " + e);
            return;
        }

        if (doc != null && doc.a()) {
            System.out.println("Current data: " + doc.e());
            formatter = new DecimalFormat("#,###,###");
            formatter.format(doc.e().get("COINS"));
            target.selectedIndex = (int) Double.parseDouble(doc.e().get("COINS").toString());
        } else {
            System.out.print("Current data: null");
        }
    }
}
