/*
 * Decodes MYKEY into zMainActivity.keyBalance the same way, as a number minus 1604, or -999 when
 * the key is missing. When the user's document does not exist yet, it is created in USERX, keyed
 * by the account email and holding only EMAIL, and keyBalance is left as it was.
 */
package vn.zalnorio.a1000subs;

import android.util.Base64;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class ConfigListener implements EventListener {
    public final zMainActivity activity;

    public ConfigListener(zMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException error) {

        DocumentSnapshot document = (DocumentSnapshot) value;

        if (document == null) return; // a listen error: nothing was read
        if (!document.exists()) {
            HashMap<String, String> userData = new HashMap<>();
            userData.put("EMAIL", this.activity.account.getEmail());
            // set creates the document. It was just seen to be absent, so no fields are
            // overwritten.
            this.activity.firestore.collection("USERX").document(this.activity.account.getEmail()).set(userData);
            return;
        }

        Map<String, Object> map = document.getData();
        Object encryptedKey = map.get("MYKEY");
        if (encryptedKey != null) {
            byte[] decoded = Base64.decode(encryptedKey.toString(), Base64.DEFAULT);
            this.activity.decodedKey = (new String(decoded, StandardCharsets.UTF_8));
            // For example, a key decoding to "1704" gives a keyBalance of 100. The (int) cast
            // truncates before 1604 is subtracted.
            this.activity.keyBalance = (int) Double.parseDouble(this.activity.decodedKey) - 1604;
            return;
        } else {
            this.activity.keyBalance = -999;
        }
    }
}
