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
    public final  OfferAdapter target;

    public final int mode;

    public FirestoreListener(OfferAdapter target, int mode)  {

        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onEvent(Object snapshot, FirebaseFirestoreException e) {

        switch (mode)
        {
            case 0:

                if(snapshot != null)
                {
                    try
                    {
                        Object data = ((DocumentSnapshot) snapshot).getData().get("MYKEY");

                        if(data != null) {

                            byte[] data2 = Base64.decode(data.toString(), Base64.DEFAULT);
                            String text = new String(data2, StandardCharsets.UTF_8);
                            target.keyCoins = (int) Double.parseDouble(text) - 1604;

                        }
                        else
                        {
                            target.keyCoins= -999;
                        }


                    }
                    catch( NullPointerException nullPointerException)
                    {
                        target.keyCoins = -999;
                        Log.e("NullPointerException",nullPointerException.toString() );
                    }
                }
                break;

            default:
            case 1:

                DocumentSnapshot DocSnapshot = (DocumentSnapshot) snapshot;

                if (e != null) {
                    System.err.println("Listen failed: " + e);
                    return;
                }

                if (DocSnapshot != null && DocSnapshot.exists())
                {
                    System.out.println("Current data: " + DocSnapshot.getData());


                    DecimalFormat formaterK888 = new DecimalFormat("#,###,###");
                    formaterK888.format(DocSnapshot.getData().get("COINS"));
                    int i = (int) Double.parseDouble(DocSnapshot.getData().get("COINS").toString());

                    target.coins = i;

                }
                else
                {
                    System.out.print("Current data: null");
                }

                break;
        }

    }
}
