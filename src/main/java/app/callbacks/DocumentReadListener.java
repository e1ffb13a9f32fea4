/*
 * Unboxes AMOUNT_ACTUAL and TYPE from the campaign document delivered on success; a document
 * lacking either field throws NullPointerException inside the callback.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

public final class DocumentReadListener implements OnSuccessListener {
    public final void onSuccess(Object result) {
        DocumentSnapshot campaignSnapshot = (DocumentSnapshot) result;
        campaignSnapshot.getLong("AMOUNT_ACTUAL").longValue();
        campaignSnapshot.getLong("AMOUNT_ACTUAL").longValue();
        campaignSnapshot.getLong("TYPE").longValue();
    }
}
