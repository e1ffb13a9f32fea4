/*
 * Turns the Base64 MYKEY field of a watched document into the web-view activity's serverCoins. The
 * decoded text is kept in decodedKey and parsed as a number, then reduced by 1604. A missing key
 * or a missing document sets serverCoins to -999.
 */
package vn.zalnorio.a1000subs;

import android.util.Base64;
import android.util.Log;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class ConfigKeyListener implements EventListener {

    public final zWebViewActivity activity;

    public ConfigKeyListener(zWebViewActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onEvent(Object value, FirebaseFirestoreException error) {
        DocumentSnapshot document = null;

        // A null snapshot arrives on a listen error, and the previous serverCoins value is kept.
        if ((document = (DocumentSnapshot) value) == null) {
            return;
        }

        try {
            // getData returns null for a document that does not exist, so the lookup below throws
            // the NullPointerException that is caught.
            Map<String, Object> map = document.getData();
            Object encryptedKey = map.get("MYKEY");
            if (encryptedKey != null) {
                byte[] decoded = Base64.decode(encryptedKey.toString(), Base64.DEFAULT);
                this.activity.decodedKey = new String(decoded, StandardCharsets.UTF_8);
                // The cast happens before the subtraction, so a decoded "2604.7" becomes 2604 and
                // then 1000. Text that is not a number throws NumberFormatException, which is not
                // caught here.
                this.activity.serverCoins = (int) Double.parseDouble(this.activity.decodedKey) - 1604;
                return;
            } else {
                this.activity.serverCoins = -999;
            }
        } catch (NullPointerException exception) {
            this.activity.serverCoins = -999;
            Log.e("NullPointerException", exception.toString());
        }
    }
}
