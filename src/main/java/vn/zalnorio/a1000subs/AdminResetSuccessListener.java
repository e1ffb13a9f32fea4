/*
 * Runs on the result of an admin query and resets every returned user to COINS 0 and USERTYPE 0 in
 * PUPLIC_USER, then toasts how many documents were processed.
 */
package vn.zalnorio.a1000subs;

import android.widget.Toast;

import java.util.Iterator;

public final class AdminResetSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<com.google.firebase.firestore.QuerySnapshot> {
    public final zActivityAdmin admin;
    public AdminResetSuccessListener(zActivityAdmin admin) {
        this.admin = admin;
    }

    @Override
    public void onSuccess(com.google.firebase.firestore.QuerySnapshot snapshots) {

        if (snapshots != null) {
            Iterator iterator = snapshots.iterator();

            while (iterator.hasNext()) {
                com.google.firebase.firestore.DocumentSnapshot snapshot = (com.google.firebase.firestore.DocumentSnapshot) iterator.next();

                // The query result's document ids are reused as PUPLIC_USER ids, so the queried
                // collection must be keyed the same way. Each field is written as its own update.
                admin.firestore.collection("PUPLIC_USER").document(snapshot.getId()).update("COINS", 0);
                admin.firestore.collection("PUPLIC_USER").document(snapshot.getId()).update("USERTYPE", 0);
            }
            Toast.makeText(admin, "Total " + String.valueOf(snapshots.size() + " accounts processed"),Toast.LENGTH_SHORT).show();
        }
    }
}
