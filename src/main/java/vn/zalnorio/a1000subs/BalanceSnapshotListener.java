/*
 * Reads the Base64 "MYKEY" field from a Firestore document snapshot and turns it back into a coin
 * count by subtracting 1604. It stores both the decoded text and the count on the shared
 * UserListAdapter, and sets the count to -999 when the field is absent or the data is null.
 */
package vn.zalnorio.a1000subs;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

public final class BalanceSnapshotListener implements com.google.firebase.firestore.EventListener {
    public final UserListAdapter target;

    public BalanceSnapshotListener(UserListAdapter adapter) {
        target = adapter;
    }

    @Override
    public void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {
        com.google.firebase.firestore.DocumentSnapshot document;
        byte[] decoded;
        Object encodedKey;

        document = (com.google.firebase.firestore.DocumentSnapshot) value;

        if (document != null) {
            try {
                // getData() is null when the document does not exist, and the NullPointerException
                // caught below then also leaves keyCoins at -999.
                encodedKey = document.getData().get("MYKEY");
                if (encodedKey != null) {
                    // MYKEY holds the balance plus 1604, Base64-encoded
                    decoded = Base64.decode(encodedKey.toString(), Base64.DEFAULT);

                    target.decodedKey = new String(decoded, StandardCharsets.UTF_8);
                    // The cast binds before the subtraction, and going through double accepts text
                    // such as "1704.0": that parses to 1704.0, casts to 1704 and gives 100 coins.
                    // Non-numeric text throws NumberFormatException, which this catch does not
                    // handle.
                    target.keyCoins = (int) Double.parseDouble(target.decodedKey) - 1604;
                } else
                    target.keyCoins = -999;
            } catch (NullPointerException exception) {
                target.keyCoins = -999;
                Log.e("NullPointerException", exception.toString());
            }
        }
    }
}
