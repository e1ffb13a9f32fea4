/*
 * Static helpers for tests in this package. They write user and campaign documents into Firestore
 * in the shapes the app reads, set the device id, and read documents back after Host.idle. Unlike
 * CampaignTest's seeds, campaign and user do not idle after writing, so a caller idles before a
 * screen reads. The offer-row helpers search zMainActivity.campaigns by document id and click the
 * matching RecyclerView row.
 */
package vn.zalnorio.a1000subs;

import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.util.Base64;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;

/** Seeds and reads Firestore documents through the stand-in's public API, and sets the device's id. */
final class Data {
    /**
     * Only static helpers; no instances.
     */
    private Data() {
    }

    static FirebaseFirestore db() {
        return FirebaseFirestore.getInstance();
    }

    /** The phone this test runs on (Settings.Secure.ANDROID_ID), as the host gives each device its own. */
    static void device(String id) {
        // Writes ANDROID_ID into the Robolectric application's secure settings, so code that reads
        // it gets this id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** Another user's campaign, priced as CampaignQueryListener prices it (price_on_min 10). */
    static void campaign(String id, String owner, int type, int timer, int bill) {
        Map<String, Object> c = new HashMap<>();
        c.put("EMAIL", owner);
        c.put("ICON", "https://example.com/" + id + ".png");
        // The start date and amounts are fixed (10 set, 0 done), while the caller picks type,
        // watch timer and bill, which are the values the offer's price rests on.
        c.put("START_AT", "2026.12.10 10.00.00");
        c.put("END_AT", "-");
        c.put("DATE_START_AT", "2026.12.10");
        c.put("DATE_END_AT", "-");
        c.put("AMOUNT_SET", 10);
        c.put("AMOUNT_ACTUAL", 0);
        c.put("CHANNEL_ID", "UC" + id);
        c.put("VIDEO_ID", id);
        c.put("THUMP_URL", "https://img.youtube.com/vi/" + id + "/mqdefault.jpg");
        c.put("TITLE", "-");
        c.put("ACTIVE", true);
        c.put("TYPE", type);
        c.put("LOCKED", false);
        c.put("DISPLAYNAME", "Owner");
        c.put("CUSTOMERS", new ArrayList<>());
        c.put("CUSTOMERS_BYPASS", new ArrayList<>());
        c.put("MIN_WATCHING", 0);
        c.put("VIDEO_URL", "https://www.youtube.com/watch?v=" + id);
        c.put("VERSIONCODE", 115);
        c.put("BILL_MONEY", bill);
        c.put("BALANCE", 5000);
        c.put("TIMER", timer);
        db().collection("CAMPAIGN").document(id).set(c);
    }

    /** A user who signed in before, with this balance (and its USERX key) and user type. */
    static void user(String email, int coins, int userType, String device) {
        Map<String, Object> u = new HashMap<>();
        u.put("EMAIL", email);
        u.put("NAME", email.substring(0, email.indexOf('@')));
        u.put("COINS", coins);
        u.put("USERTYPE", userType);
        u.put("ANDROID_ID", device);
        db().collection("PUPLIC_USER").document(email).set(u);
        Map<String, Object> x = new HashMap<>();
        x.put("EMAIL", email);
        // Same key rule that key() reads back: coins + 1604 as text, in Base64 with flag 0
        // (DEFAULT).
        x.put("MYKEY", Base64.encodeToString(String.valueOf(coins + 1604).getBytes(), 0));
        db().collection("USERX").document(email).set(x);
    }

    static DocumentSnapshot doc(String collection, String id) {
        DocumentSnapshot[] out = new DocumentSnapshot[1];
        // The success listener fills the array. After the idle, out[0] is the snapshot, or null if
        // the get has not succeeded.
        db().collection(collection).document(id).get().addOnSuccessListener(d -> out[0] = d);
        Host.idle();
        return out[0];
    }

    static List<DocumentSnapshot> where(String collection, String field, Object value) {
        List<DocumentSnapshot> out = new ArrayList<>();
        db().collection(collection).whereEqualTo(field, value).get()
                .addOnSuccessListener(q -> out.addAll(((QuerySnapshot) q).getDocuments()));
        Host.idle();
        return out;
    }

    /** The balance the USERX key holds (MYKEY = Base64(coins + 1604)). */
    static int key(String email) {
        String key = doc("USERX", email).getString("MYKEY");
        // Double.parseDouble ignores surrounding whitespace, and the result is truncated to int; a
        // decoded "6204" gives 4600.
        return (int) Double.parseDouble(new String(Base64.decode(key, 0))) - 1604;
    }

    /** The offer row of this campaign on the main screen, or -1. */
    static int row(zMainActivity main, String documentId) {
        for (int i = 0; i < main.campaigns.size(); i++) {
            // A linear search by document id; the first match wins.
            if (main.campaigns.get(i).documentId.equals(documentId)) {
                return i;
            }
        }
        return -1;
    }

    static void assertListed(zMainActivity main, String documentId, boolean listed) {
        // The message names the document and what was wrong: listed when it should not be, or
        // missing.
        assertTrue(documentId + (listed ? " not listed" : " listed"), (row(main, documentId) >= 0) == listed);
    }

    /** Taps the offer row of this campaign, scrolled into view as a user would. */
    static void tap(zMainActivity main, String documentId) {
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.campaignList);
        int row = row(main, documentId);
        // Scrolls first, so the row has a view holder before it is looked up.
        list.scrollToPosition(row);
        Host.idle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Idles so the work started by the click runs.
        Host.idle();
    }
}
