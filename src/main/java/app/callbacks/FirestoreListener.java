/*
 * Copies values from Firestore document snapshots into public fields of an offer adapter, with
 * mode choosing what is read. Mode 0 turns the MYKEY field into the adapter's keyCoins, and every
 * other mode copies the COINS field into its coins. Each event overwrites the field, so the
 * adapter always holds the latest snapshot's value.
 */
package app.callbacks;

import android.util.Base64;
import android.util.Log;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

public final class FirestoreListener implements EventListener
{
    public final  OfferAdapter adapter;

    public final int mode;

    public FirestoreListener(OfferAdapter adapter, int mode)  {

        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException error) {

        switch (mode)
        {
            // Mode 0 ignores the error argument and only skips a null snapshot; -999 marks a
            // missing field or a snapshot whose data map is null.
            case 0:

                if(value != null)
                {
                    try
                    {
                        Object keyValue = ((DocumentSnapshot) value).getData().get("MYKEY");

                        if(keyValue != null) {

                            // The Base64 text is decoded as UTF-8, parsed as a double, cast to int
                            // and then reduced by 1604; the cast binds before the subtraction, so
                            // the text 2604.7 gives 2604 - 1604 = 1000.
                            byte[] keyBytes = Base64.decode(keyValue.toString(), Base64.DEFAULT);
                            String keyText = new String(keyBytes, StandardCharsets.UTF_8);
                            adapter.keyCoins = (int) Double.parseDouble(keyText) - 1604;

                        }
                        else
                        {
                            adapter.keyCoins= -999;
                        }


                    }
                    catch( NullPointerException nullPointerException)
                    {
                        adapter.keyCoins = -999;
                        Log.e("NullPointerException",nullPointerException.toString() );
                    }
                }
                break;

            default:
            case 1:

                // This mode checks the error before using the snapshot, and the int cast drops any
                // fraction, so a COINS value of 1500.9 stores 1500.
                DocumentSnapshot userSnapshot = (DocumentSnapshot) value;

                if (error != null) {
                    System.err.println("Listen failed: " + error);
                    return;
                }

                if (userSnapshot != null && userSnapshot.exists())
                {
                    System.out.println("Current data: " + userSnapshot.getData());


                    DecimalFormat coinsFormat = new DecimalFormat("#,###,###");
                    coinsFormat.format(userSnapshot.getData().get("COINS"));
                    int coins = (int) Double.parseDouble(userSnapshot.getData().get("COINS").toString());

                    adapter.coins = coins;

                }
                else
                {
                    System.out.print("Current data: null");
                }

                break;
        }

    }
}
