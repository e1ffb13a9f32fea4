/*
 * Runs one Firestore read of up to 1000 campaigns with ACTIVE false, newest START_AT first, and
 * reactivates each one still short of its target, clearing its two end fields. When the loop ends,
 * a long toast shows how many campaigns were reactivated.
 */
package vn.zalnorio.a1000subs;

import android.util.Log;
import android.widget.Toast;

import java.util.Iterator;

//Admin Campaign active check
public final class AdminActiveCheck implements Runnable {
    /**
     * Activity whose campaignCollection is queried and updated and which hosts the toast.
     */
    public final zActivityAdmin admin;

    public AdminActiveCheck(zActivityAdmin admin){
        this.admin = admin;
    }

    @Override
    public final void run() {
        admin.campaignCollection.whereEqualTo("ACTIVE", false)
                .orderBy("START_AT", com.google.firebase.firestore.Query.Direction.DESCENDING)
                .limit(1000L)
                .get()
                    .addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener() {
                        @Override
                        public void onSuccess(Object result) {
                            int reactivated = 0;
                            Iterator<com.google.firebase.firestore.QueryDocumentSnapshot> iterator = ((com.google.firebase.firestore.QuerySnapshot) result).iterator();

                            while(iterator.hasNext()) {
                                final com.google.firebase.firestore.DocumentSnapshot doc = (com.google.firebase.firestore.DocumentSnapshot) iterator.next();
                                Long amountActual = doc.getLong("AMOUNT_ACTUAL");
                                Long amountSet = doc.getLong("AMOUNT_SET");
                                // Both counts are unboxed, so every matched document needs
                                // AMOUNT_ACTUAL and AMOUNT_SET; e.g. 40 against 100 reactivates,
                                // while 100 against 100 stays inactive.
                                if (amountActual < amountSet) {
                                    ++reactivated;
                                    // Three separate writes per campaign, none awaited, so the
                                    // count reflects writes issued, not writes confirmed.
                                    admin.campaignCollection.document(doc.getId()).update("ACTIVE", true );
                                    Log.e("zzzzzzzzzz", reactivated + "Actual " + amountActual + "Set " + amountSet);
                                    admin.campaignCollection.document(doc.getId()).update("DATE_END_AT", "-");
                                    admin.campaignCollection.document(doc.getId()).update("END_AT", "-");
                                }

                            }
                            Toast.makeText(admin, "Err " + String.valueOf(reactivated), Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
    }
}
