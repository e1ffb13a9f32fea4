/*
 * Keeps UserListAdapter.coins in step with the "COINS" field of a watched Firestore document,
 * logging and ignoring listen errors and missing documents.
 */
package vn.zalnorio.a1000subs;

import java.text.DecimalFormat;

public final class BalanceUpdateListener implements com.google.firebase.firestore.EventListener {
    public final UserListAdapter target;

    public BalanceUpdateListener(UserListAdapter adapter) {
        target = adapter;
    }

    @Override
    public void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {
        com.google.firebase.firestore.DocumentSnapshot document;
        DecimalFormat formatter;
        document = (com.google.firebase.firestore.DocumentSnapshot) value;
        // On an error the snapshot is not read, so coins keeps its last value.
        if (error != null) {
            System.err.println("Listen failed: " + error);
            return;
        }

        if (document != null && document.exists()) {
            System.out.println("Current data: " + document.getData());
            formatter = new DecimalFormat("#,###,###");
            formatter.format(document.getData().get("COINS"));
            // Going through toString and parseDouble accepts a stored long or double alike, so
            // 2500 and 2500.0 both give 2500. A missing COINS field makes toString throw.
            target.coins = (int) Double.parseDouble(document.getData().get("COINS").toString());
        } else {
            System.out.print("Current data: null");
        }
    }
}
