/*
 * Firestore snapshot callback that copies numbers from a user document into a TransactionAdapter.
 * The kind chosen at construction picks the branch: kind 0 reads the MYKEY field into
 * owner.keyCoins, and any other kind reads COINS into owner.coins. The adapter fields are
 * overwritten on every snapshot, so they always hold what the latest event delivered.
 */
package app.callbacks;

import android.util.Base64;
import android.util.Log;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

public final class FirestoreListener2 implements EventListener {
    public final TransactionAdapter owner;
    public final int kind;

    public FirestoreListener2(TransactionAdapter owner, int kind) {
        this.kind = kind;
        this.owner = owner;

    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException error) {

        // Kind 0 ignores the error argument and skips the update only when the snapshot is null;
        // other kinds check the error first.
        switch (this.kind) {
            case 0: {
                DocumentSnapshot snapshot = (DocumentSnapshot) value;

                if (snapshot != null) {
                    try {
                        if (snapshot.getData().get("MYKEY") != null) {
                            // the key is stored as Base64 text of a number offset by 1604
                            byte[] keyBytes = Base64.decode(snapshot.getData().get("MYKEY").toString(), Base64.DEFAULT);
                            String keyText = new String(keyBytes, StandardCharsets.UTF_8);
                            // Example: decoded text "2604" parses to 2604.0, is cast to 2604 and
                            // stores 1000; a fractional text is truncated by the int cast before
                            // the subtraction. Non-numeric text throws NumberFormatException,
                            // which the catch below does not handle.
                            this.owner.keyCoins = ((int) Double.parseDouble(keyText)) - 1604;
                            return;
                        }
                        // An absent MYKEY and a NullPointerException (for example getData()
                        // returning null) both set keyCoins to -999 instead of keeping the
                        // previous value.
                        this.owner.keyCoins = -999;
                        return;
                    } catch (NullPointerException e) {
                        this.owner.keyCoins = -999;
                        Log.e("NullPointerException", e.toString());
                        return;
                    }
                }
                return;
            }
            default: {
                DocumentSnapshot snapshot = (DocumentSnapshot) value;
                if (error != null) {
                    System.err.println("Listen failed: " + error);
                    return;
                } else if (snapshot != null && snapshot.exists()) {
                    System.out.println("Current data: " + snapshot.getData());
                    new DecimalFormat("#,###,###").format(snapshot.getData().get("COINS"));
                    // Going through toString accepts a Long or a Double field value alike; 1500.7
                    // becomes 1500 after the cast. A missing COINS field makes toString throw.
                    double coinsValue = Double.parseDouble(snapshot.getData().get("COINS").toString());
                    int coins = (int) coinsValue;
                    this.owner.coins = coins;
                    return;
                } else {
                    System.out.print("Current data: null");
                    return;
                }
            }
        }
    }
}
