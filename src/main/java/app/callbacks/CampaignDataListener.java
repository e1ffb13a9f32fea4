package app.callbacks;

import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

import vn.zalnorio.a1000subs.R;
import vn.zalnorio.a1000subs.zCampaignCreateActivity;

/**
 * One Firestore listener whose behavior is picked by mode: 0 reads MYKEY into keyCoins, 1 shows
 * the account's COINS, and any other value reads price_on_min from a query result.
 */
public final class CampaignDataListener implements EventListener {
    public final int mode;
    public final zCampaignCreateActivity activity;
    public CampaignDataListener(zCampaignCreateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onEvent(Object value, FirebaseFirestoreException error) {
		// The snapshot type depends on mode: QuerySnapshot in the default branch, DocumentSnapshot
		// in modes 0 and 1. Passing the wrong kind fails the cast.
		switch (mode) {
			default: {
				QuerySnapshot pricesSnapshot = (QuerySnapshot) value;
				if (error != null) {
					System.err.println("Listen failed: " + error);
					return;
				}
				// Each document overwrites minutePrice, so the last document with a price wins. An
				// empty result leaves minutePrice unchanged.
				for (DocumentSnapshot priceDoc : pricesSnapshot.getDocuments()) {
					Double price = priceDoc.getDouble("price_on_min");
					if (price != null) {
						// intValue truncates, so 12.9 becomes 12.
						activity.minutePrice = price.intValue();
					}
				}
				return;
			}case 1:
				DocumentSnapshot userSnapshot = (DocumentSnapshot) value;
				if (error != null) {
					System.err.println("Listen failed: " + error);
					return;
				} else if (userSnapshot == null || !userSnapshot.exists()) {
					System.out.print("Current data: null");
					Toast.makeText(activity, "Email " + activity.account.getEmail() + "Current data: null", Toast.LENGTH_SHORT).show();
				} else {
					System.out.println("Current data: " + userSnapshot.getData());
					// Grouping separators are added for display, so 1234567 becomes "1,234,567" in
					// an English locale. A missing COINS field makes this line or the next throw.
					String coinsText = new DecimalFormat("#,###,###").format(userSnapshot.getData().get("COINS"));
					// Parsing the string form accepts both whole and decimal stored values. Any
					// fraction is truncated.
					activity.coins = (int)(Double.parseDouble(userSnapshot.getData().get("COINS").toString()));
					activity.summaryText.setText(new StringBuilder().append(coinsText).append("").append(activity.getString(R.string.points)).toString());
					return;
				}
				return;
			case 0:
				DocumentSnapshot keySnapshot = (DocumentSnapshot) value;
				// This mode skips only a null snapshot and does not check the exception argument.
				if (keySnapshot != null) {
					try {
						Object keyValue = keySnapshot.getData().get("MYKEY");
						if (keyValue != null) {
							// MYKEY holds Base64 text of a number. That number, truncated to int,
							// minus 1604 becomes keyCoins.
							activity.keyCoins = ((int) Double.parseDouble(new String(Base64.decode(keyValue.toString(), Base64.DEFAULT), StandardCharsets.UTF_8))) - 1604;
						} else {
							// -999 marks that no key value was available.
							activity.keyCoins = -999;
						}
					} catch (NullPointerException e) {
						// getData() is null for a missing document, which lands here and also
						// yields -999.
						activity.keyCoins = -999;
						Log.e("NullPointerException", e.toString());
					}
					return;
				}
				return;
		}
    }
}
