/*
 * Reads a fetched campaign document's AMOUNT_ACTUAL and TYPE fields as longs and then discards
 * them. A missing field makes getLong return null, and unboxing that null throws.
 */
package vn.zalnorio.a1000subs;

public final class CampaignReadListener implements com.google.android.gms.tasks.OnSuccessListener {
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        com.google.firebase.firestore.DocumentSnapshot document = (com.google.firebase.firestore.DocumentSnapshot) result;
        document.getLong("AMOUNT_ACTUAL").longValue();
        document.getLong("AMOUNT_ACTUAL").longValue();
        document.getLong("TYPE").longValue();
    }
}
