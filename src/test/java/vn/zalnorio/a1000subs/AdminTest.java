/*
 * Robolectric tests that drive the app's screens through the Host helpers and check the outcome in
 * Firestore documents. doc fetches one document, field pulls the first EditText out of a dialog's
 * view tree, and logIn uses it to submit a password. All tests share one FirebaseFirestore
 * instance and its data. The test that zeroes the CONF login counter therefore restores it in a
 * finally block, and the test that creates a campaign deletes it the same way.
 */
package vn.zalnorio.a1000subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's admin button, its password dialog and the admin dashboard (with the coins store's purchases). */
@RunWith(RobolectricTestRunner.class)
public class AdminTest {
    /**
     * One instance for every test, so a write in one test is visible to the others unless undone.
     */
    private static final FirebaseFirestore DB = FirebaseFirestore.getInstance();

    private static DocumentSnapshot doc(String collection, String id) {
        Task<DocumentSnapshot> task = DB.collection(collection).document(id).get();
        // Host.idle runs between get and getResult so the task has finished before its result is
        // read.
        Host.idle();
        return task.getResult();
    }

    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // Depth-first: the loop condition also guards the cast, so a view that is neither an
        // EditText nor a ViewGroup skips the loop and yields null. The first EditText in child
        // order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The "Total coins : N coins" the dashboard's payment text shows. */
    private static int totalCoins(TextView payments) {
        // find, not matches, so the total may sit anywhere in the text: for "Total coins : 2000
        // coins" group 1 is "2000" and 2000 is returned. The assertion message is the full text,
        // so a failed match shows what was displayed.
        Matcher total = Pattern.compile("Total coins : (\\d+) coins").matcher(payments.getText());
        assertTrue(payments.getText().toString(), total.find());
        return Integer.parseInt(total.group(1));
    }

    /** The admin button pressed and the password typed into its dialog, then OK. */
    private static void logIn(zMainActivity main, String password) {
        Host.click(main, R.id.adminButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        field(dialog.getWindow().getDecorView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idles so the password check and its Firestore writes finish before callers read
        // documents.
        Host.idle();
    }

    @Test
    public void theRightPasswordMakesAnAdminAndOpensTheDashboard() {
        zMainActivity main = Host.signIn("j22user@example.com");
        logIn(main, "wrong");
        // A wrong password starts no activity and leaves USERTYPE at 0.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0L, (long) doc("PUPLIC_USER", "j22user@example.com").getLong("USERTYPE"));

        logIn(main, "admin");
        // The right password sets USERTYPE 2 and 5100 coins, and stores a Base64 MYKEY in USERX
        // that decodes to the asserted digits. It also leaves the CONF counter at 2.0, one below
        // the 3.0 the next test writes back.
        assertEquals(2L, (long) doc("PUPLIC_USER", "j22user@example.com").getLong("USERTYPE"));
        assertEquals(5100L, (long) doc("PUPLIC_USER", "j22user@example.com").getLong("COINS"));
        assertEquals("6704", new String(Base64.decode(doc("USERX", "j22user@example.com").getString("MYKEY"), Base64.DEFAULT)));
        assertEquals(2.0, doc("CONF", "h0seKW9lNJ5wiPPLBR2b").getDouble("admin_pwd_login_count"), 0);

        zActivityAdmin admin = Host.open(main, zActivityAdmin.class);
        Host.click(admin, R.id.refreshButton);
        assertTrue(((TextView) admin.findViewById(R.id.adminListText)).getText().toString().contains("j22user@example.com"));
    }

    @Test
    public void withNoLoginsLeftTheRightPasswordIsRefused() {
        // With the shared counter at 0 even the right password fails; the finally block sets it
        // back to 3.0 and idles so that write lands before other tests read it.
        DB.collection("CONF").document("h0seKW9lNJ5wiPPLBR2b").update("admin_pwd_login_count", 0.0);
        try {
            zMainActivity main = Host.signIn("j22late@example.com");
            logIn(main, "admin");
            // Refusal shows a toast, starts no activity and leaves USERTYPE at 0.
            assertEquals("Login for testing disabled", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
            assertEquals(0L, (long) doc("PUPLIC_USER", "j22late@example.com").getLong("USERTYPE"));
        } finally {
            DB.collection("CONF").document("h0seKW9lNJ5wiPPLBR2b").update("admin_pwd_login_count", 3.0);
            Host.idle();
        }
    }

    @Test
    public void anAdminOpensTheDashboardAndItsButtonsMendData() throws Exception {
        // Seeds an admin (USERTYPE 2) to sign in with, and a USERTYPE 3 user with a "locked" mykey
        // for the repair buttons to act on.
        Map<String, Object> admin = new HashMap<>();
        admin.put("EMAIL", "j22admin@example.com");
        admin.put("COINS", 100);
        admin.put("USERTYPE", 2);
        DB.collection("PUPLIC_USER").document("j22admin@example.com").set(admin);
        Map<String, Object> banned = new HashMap<>();
        banned.put("EMAIL", "j22banned@example.com");
        banned.put("COINS", 700);
        banned.put("USERTYPE", 3);
        banned.put("mykey", "locked");
        DB.collection("PUPLIC_USER").document("j22banned@example.com").set(banned);
        // a locked user's unfinished campaign, as creating a campaign writes one; the main screen's list reads it once active
        Map<String, Object> campaign = new HashMap<>();
        campaign.put("ACTIVE", false);
        campaign.put("LOCKED", true);
        campaign.put("TYPE", 0);
        campaign.put("EMAIL", "j22banned@example.com");
        campaign.put("START_AT", "2020.01.01 00.00.00");
        campaign.put("AMOUNT_ACTUAL", 3);
        campaign.put("AMOUNT_SET", 10);
        campaign.put("CUSTOMERS", new ArrayList<>());
        DB.collection("CAMPAIGN").document("j22unfinished").set(campaign);
        zMainActivity main = Host.signIn("j22admin@example.com");
        // a pack bought in the coins store today (Play's answer: paid)
        Host.click(main, R.id.actionButton);
        zCoinsActivity store = Host.open(main, zCoinsActivity.class);
        // The purchase the billing client hands back next; productId 1usd is the pack the
        // assertions count as 1000 coins ("/CHPAY/1000" and the +1000 step).
        BillingClient.setTestPurchase(new Purchase("{\"productId\":\"1usd\",\"purchaseToken\":\"t-j22\"}", "signature"));
        Host.click(store, R.id.buy_1usd);
        Host.click(main, R.id.adminButton);
        zActivityAdmin dashboard = Host.open(main, zActivityAdmin.class);
        Host.click(dashboard, R.id.refreshButton);
        TextView payments = dashboard.findViewById(R.id.paymentText);
        assertTrue(payments.getText().toString().contains("/CHPAY/1000"));
        // The day's total is captured rather than assumed, because it may already include other
        // purchases; only the difference is checked below.
        int total = totalCoins(payments);
        // another pack bought while the dashboard is open: the day's total grows by it alone
        BillingClient.setTestPurchase(new Purchase("{\"productId\":\"1usd\",\"purchaseToken\":\"t-j22b\"}", "signature"));
        Host.click(store, R.id.buy_1usd);
        // The open dashboard updates without another refresh: a total of 2000 must now read 3000.
        assertEquals(total + 1000, totalCoins(payments));

        try {
            Host.click(dashboard, R.id.buttonAdmin);
            // One second of main-looper time is advanced so delayed work runs before buttonAdmin's
            // result is read: the campaign turns active with END_AT set to "-".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(doc("CAMPAIGN", "j22unfinished").getBoolean("ACTIVE"));
            assertEquals("-", doc("CAMPAIGN", "j22unfinished").getString("END_AT"));
        } finally {
            // Deleted in finally so an active campaign does not linger in the main screen's list
            // for later tests.
            DB.collection("CAMPAIGN").document("j22unfinished").delete();
            Host.idle();
        }

        Host.click(dashboard, R.id.buttonAdmin2);
        // buttonAdmin2 reports through a "Fix locked : " toast. It rewrites the banned user's
        // mykey to a Base64 value decoding to the asserted digits and sets FLAG to false.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Fix locked : "));
        assertEquals("2304", new String(Base64.decode(doc("PUPLIC_USER", "j22banned@example.com").getString("mykey"), Base64.DEFAULT)));
        assertFalse(doc("PUPLIC_USER", "j22banned@example.com").getBoolean("FLAG"));

        Host.click(dashboard, R.id.buttonAdmin3);
        // buttonAdmin3 zeroes both COINS (seeded at 700) and USERTYPE (seeded at 3) for the banned
        // user.
        assertEquals(0L, (long) doc("PUPLIC_USER", "j22banned@example.com").getLong("COINS"));
        assertEquals(0L, (long) doc("PUPLIC_USER", "j22banned@example.com").getLong("USERTYPE"));
    }
}
