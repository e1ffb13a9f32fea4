package vn.zalnorio.a1000subs;

import android.widget.Toast;

import java.util.Iterator;

public final class AdminResetSuccessListener implements com.google.android.gms.tasks.f<com.google.firebase.firestore.x> {
    public final zActivityAdmin admin;
    public AdminResetSuccessListener(zActivityAdmin zActivityAdmin) {
        admin = zActivityAdmin;
    }

    @Override
    public void c(com.google.firebase.firestore.x snapshots) {

        if (snapshots != null) {
            Iterator iterator = snapshots.iterator();

            while (iterator.hasNext()) {
                com.google.firebase.firestore.g snapshot = (com.google.firebase.firestore.g) iterator.next();

                admin.firestoreDB.a("PUPLIC_USER").n(snapshot.g()).f(0, "COINS");
                admin.firestoreDB.a("PUPLIC_USER").n(snapshot.g()).f(0, "USERTYPE");
            }
            Toast.makeText(admin, "Total " + String.valueOf(snapshots.size() + " accounts processed"),Toast.LENGTH_SHORT).show();
        }
    }
}
