/*
 * Checks the refund list. owe writes a REFUND document straight into Firestore as a worker's
 * undone task would; the test then signs in as the customer, opens zRefundActivity from the main
 * menu, and presses a row's button through claim. Results are read back with doc from PUPLIC_USER
 * for the balance, USERX for the Base64 MYKEY, and REFUND, which must no longer hold the claimed
 * entry.
 */
package vn.zalnorio.a1000subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Refunds owed to me, opened from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {
    /**
     * One Firestore instance is shared by every test, so each test uses its own document ids and
     * customer addresses.
     */
    private static final FirebaseFirestore DB = FirebaseFirestore.getInstance();

    private static DocumentSnapshot doc(String collection, String id) {
        Task<DocumentSnapshot> task = DB.collection(collection).document(id).get();
        Host.idle();
        // Task.getResult throws when the task has not finished, so the idle above must have let
        // the read complete.
        return task.getResult();
    }

    /** A REFUND document as a worker's undone task writes it, daysAgo days old. */
    private static void owe(String id, String customer, int coins, int daysAgo) {
        // Dates are written in GMT at one-second precision, in the exact pattern the screen reads.
        SimpleDateFormat gmt = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        gmt.setTimeZone(TimeZone.getTimeZone("gmt"));
        Map<String, Object> refund = new HashMap<>();
        // The L suffix keeps the product a long: at 25 days it is 2,160,000,000 ms, which would
        // overflow an int.
        refund.put("DATETIME", gmt.format(new Date(System.currentTimeMillis() - daysAgo * 86_400_000L)));
        refund.put("PAYER_EMAIL", "j28payer@example.com");
        refund.put("CUSTOMER_EMAIL", customer);
        refund.put("PAYER_NAME", "j28payer");
        refund.put("COINS", coins);
        refund.put("WHY", "Remove subs");
        refund.put("STATUS", false);
        // The write is not awaited here; the sign-in and menu steps that follow idle before the
        // list is read.
        DB.collection("REFUND").document(id).set(refund);
    }

    private static zRefundActivity openRefunds(zMainActivity main) {
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menuRefunds));
        Host.idle();
        return Host.open(main, zRefundActivity.class);
    }

    /**
     * getChildAt uses laid-out child positions, so row counts the visible rows from the top and is
     * not an adapter position.
     */
    private static void claim(zRefundActivity refunds, int row) {
        ((RecyclerView) refunds.findViewById(R.id.recyclerViewx)).getChildAt(row)
                .findViewById(R.id.btn_transaction_details).performClick();
        Host.idle();
    }

    @Test
    public void aClaimedRefundIsCreditedAndGone() {
        // A fresh account starts with 100 coins in these tests, so claiming 40 must leave 140.
        owe("j28claim", "j28@example.com", 40, 1);
        zRefundActivity refunds = openRefunds(Host.signIn("j28@example.com"));
        RecyclerView list = refunds.findViewById(R.id.recyclerViewx);
        assertEquals(1, list.getChildCount());
        assertEquals("From j28payer", ((TextView) list.getChildAt(0).findViewById(R.id.txt_sender)).getText().toString());
        assertEquals("Coins +40 COINS", ((TextView) list.getChildAt(0).findViewById(R.id.txt_amount)).getText().toString());

        claim(refunds, 0);

        assertEquals("The balance is changed +40 COINS", ShadowToast.getTextOfLatestToast());
        assertEquals(140L, (long) doc("PUPLIC_USER", "j28@example.com").getLong("COINS"));
        // The key is stored in Base64, so it is decoded before being compared with the expected
        // "1744".
        assertEquals("1744", new String(Base64.decode(doc("USERX", "j28@example.com").getString("MYKEY"), Base64.DEFAULT)));
        assertFalse(doc("REFUND", "j28claim").exists());
        // The claimed row leaves the list, and the nocampain view appears once the list is empty.
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, refunds.findViewById(R.id.nocampain).getVisibility());
    }

    @Test
    public void onlyRefundsOfTheLast15DaysAreListed() {
        // A 14-day-old refund is listed and a 16-day-old one is not, so the cutoff falls between
        // them; the single row shown must be the 14-coin one.
        owe("j28days14", "j28days@example.com", 14, 14);
        owe("j28days16", "j28days@example.com", 16, 16);
        zRefundActivity refunds = openRefunds(Host.signIn("j28days@example.com"));
        RecyclerView list = refunds.findViewById(R.id.recyclerViewx);
        assertEquals(1, list.getChildCount());
        assertEquals("Coins +14 COINS", ((TextView) list.getChildAt(0).findViewById(R.id.txt_amount)).getText().toString());
    }

    @Test
    public void aBalanceAboveTheKeyIsCreditedFromTheKey() {
        owe("j28key", "j28key@example.com", 40, 1);
        zMainActivity main = Host.signIn("j28key@example.com");
        // Sets the balance and the key apart from their defaults before the claim; the idle lets
        // both writes land before the refund screen reads them.
        DB.collection("PUPLIC_USER").document("j28key@example.com").update("COINS", 900);
        DB.collection("USERX").document("j28key@example.com").update("MYKEY", Base64.encodeToString("1904".getBytes(), Base64.DEFAULT));
        Host.idle();

        claim(openRefunds(main), 0);

        // The claim leaves 340 coins rather than 900 + 40, and the key moves up by the 40 coins,
        // from 1904 to 1944.
        assertEquals(340L, (long) doc("PUPLIC_USER", "j28key@example.com").getLong("COINS"));
        assertEquals("1944", new String(Base64.decode(doc("USERX", "j28key@example.com").getString("MYKEY"), Base64.DEFAULT)));
    }
}
