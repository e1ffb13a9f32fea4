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
    public CampaignDataListener(zCampaignCreateActivity zCampaignCreateActivity, int i) {
        this.mode = i;
        this.activity = zCampaignCreateActivity;
    }
    @Override
    public final void onEvent(Object obj, FirebaseFirestoreException firebaseFirestoreException) {
		// The snapshot type depends on mode: QuerySnapshot in the default branch, DocumentSnapshot
		// in modes 0 and 1. Passing the wrong kind fails the cast.
		switch (mode) {
			default: {
				QuerySnapshot querySnapshot = (QuerySnapshot) obj;
				if (firebaseFirestoreException != null) {
					System.err.println("Listen failed: " + firebaseFirestoreException);
					return;
				}
				// Each document overwrites minutePrice, so the last document with a price wins. An
				// empty result leaves minutePrice unchanged.
				for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments()) {
					Double price = documentSnapshot.getDouble("price_on_min");
					zCampaignCreateActivity zCampaignCreateActivity = activity;
					if (price != null) {
						// intValue truncates, so 12.9 becomes 12.
						zCampaignCreateActivity.minutePrice = price.intValue();
					}
				}
				return;
			}case 1:
				DocumentSnapshot documentSnapshot = (DocumentSnapshot) obj;
				if (firebaseFirestoreException != null) {
					System.err.println("Listen failed: " + firebaseFirestoreException);
					return;
				} else if (documentSnapshot == null || !documentSnapshot.exists()) {
					System.out.print("Current data: null");
					zCampaignCreateActivity zCampaignCreateActivity = activity;
					Toast.makeText(zCampaignCreateActivity, "Email " + activity.account.getEmail() + "Current data: null", Toast.LENGTH_SHORT).show();
				} else {
					System.out.println("Current data: " + documentSnapshot.getData());
					// Grouping separators are added for display, so 1234567 becomes "1,234,567" in
					// an English locale. A missing COINS field makes this line or the next throw.
					String format = new DecimalFormat("#,###,###").format(documentSnapshot.getData().get("COINS"));
					// Parsing the string form accepts both whole and decimal stored values. Any
					// fraction is truncated.
					activity.coins = (int)(Double.parseDouble(documentSnapshot.getData().get("COINS").toString()));
					activity.summaryText.setText(new StringBuilder().append(format).append("").append(activity.getString(R.string.points)).toString());
					return;
				}
				return;
			case 0:
				DocumentSnapshot documentSnapshot2 = (DocumentSnapshot) obj;
				zCampaignCreateActivity zCampaignCreateActivity = activity;
				// This mode skips only a null snapshot and does not check the exception argument.
				if (documentSnapshot2 != null) {
					try {
						Object keyValue = documentSnapshot2.getData().get("MYKEY");
						if (keyValue != null) {
							// MYKEY holds Base64 text of a number. That number, truncated to int,
							// minus 1604 becomes keyCoins.
							zCampaignCreateActivity.keyCoins = ((int) Double.parseDouble(new String(Base64.decode(keyValue.toString(), Base64.DEFAULT), StandardCharsets.UTF_8))) - 1604;
						} else {
							// -999 marks that no key value was available.
							zCampaignCreateActivity.keyCoins = -999;
						}
					} catch (NullPointerException e) {
						// getData() is null for a missing document, which lands here and also
						// yields -999.
						zCampaignCreateActivity.keyCoins = -999;
						Log.e("NullPointerException", e.toString());
					}
					return;
				}
				return;
		}
    }
}
