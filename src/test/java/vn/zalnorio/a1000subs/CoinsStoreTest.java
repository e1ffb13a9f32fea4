/*
 * Checks the coins store: buying packs through BillingClient, the reward for a watched ad and its
 * cooldown. Balances are read back from PUPLIC_USER and records from PAYMENT_HIS. Each test signs
 * in a fresh user, who starts with 100 coins, and opens the store from the main screen's
 * actionButton. Every read idles first, so Firestore tasks have completed.
 */
package vn.zalnorio.a1000subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.view.KeyEvent;
import android.widget.TextView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The coins store, opened by the main screen's coins button. */
@RunWith(RobolectricTestRunner.class)
public class CoinsStoreTest {
    private static long coins(String email) {
        Task<DocumentSnapshot> task = FirebaseFirestore.getInstance().collection("PUPLIC_USER").document(email).get();
        Host.idle();
        // The value is unboxed to long, so a missing COINS field would throw.
        return task.getResult().getLong("COINS");
    }

    private static List<DocumentSnapshot> payments(String email) {
        Task<QuerySnapshot> task = FirebaseFirestore.getInstance().collection("PAYMENT_HIS").whereEqualTo("EMAIL", email).get();
        Host.idle();
        return task.getResult().getDocuments();
    }

    private static zCoinsActivity openStore(String email) {
        zMainActivity main = Host.signIn(email);
        Host.click(main, R.id.actionButton);
        return Host.open(main, zCoinsActivity.class);
    }

    private static Purchase purchase(String sku) throws Exception {
        // The JSON carries productId (the pack's sku) and a purchase token built from it; the
        // signature is a fixed string.
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-" + sku + "\"}", "signature");
    }

    @Test
    public void aBoughtPackIsCreditedAtItsPriceAndRecorded() throws Exception {
        zCoinsActivity store = openStore("j24buyer@example.com");
        assertEquals("100 coins", ((TextView) store.findViewById(R.id.textTimeIsUpU6D)).getText().toString());

        // With a test purchase set, clicking the pack completes the flow; 5usd adds 5000 to the
        // starting 100.
        BillingClient.setTestPurchase(purchase("5usd"));
        Host.click(store, R.id.buy_5usd);

        assertEquals(5100, coins("j24buyer@example.com"));
        // The screen's balance is shown with digit grouping.
        assertEquals("5,100 coins", ((TextView) store.findViewById(R.id.textTimeIsUpU6D)).getText().toString());
        assertEquals("You bought $5. Thank you.", ShadowToast.getTextOfLatestToast());
        DocumentSnapshot payment = payments("j24buyer@example.com").get(0);
        assertEquals(5000L, (long) payment.getLong("COINS"));
        assertEquals("CHPAY", payment.getString("SOURCE"));

        // The back key returns "ads" = "1" to the main screen.
        store.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("1", shadowOf(store).getResultIntent().getStringExtra("ads"));
    }

    @Test
    public void anUnpaidFlowCreditsNothingAndAPackOverAStaleBalanceBuildsOnTheKey() throws Exception {
        zCoinsActivity store = openStore("j24key@example.com");
        // No test purchase is set, so the flow ends with no credit, no payment record and no
        // toast.
        Host.click(store, R.id.buy_1usd);
        assertEquals(100, coins("j24key@example.com"));
        assertEquals(0, payments("j24key@example.com").size());
        assertNull(ShadowToast.getTextOfLatestToast());

        // the shown balance is above the one the key holds (300): the pack is added to the key's
        FirebaseFirestore.getInstance().collection("USERX").document("j24key@example.com")
                .update("MYKEY", Base64.encodeToString("1904".getBytes(), Base64.DEFAULT));
        // The shown balance (900) now differs from the key's (300).
        FirebaseFirestore.getInstance().collection("PUPLIC_USER").document("j24key@example.com").update("COINS", 900);
        Host.idle();
        BillingClient.setTestPurchase(purchase("1usd"));
        Host.click(store, R.id.buy_1usd);
        // The result is 300 + 1000 = 1300, not 900 + 1000, so the 1usd pack is 1000 coins and is
        // added to the balance held in the key.
        assertEquals(1300, coins("j24key@example.com"));
    }

    @Test
    public void aWatchedVideoPaysOnceAndThenWaitsTheCooldown() {
        zCoinsActivity store = openStore("j24video@example.com");
        // One watched ad adds 10 coins: 100 becomes 110.
        Host.click(store, R.id.btn_watch_ad);
        assertEquals(110, coins("j24video@example.com"));
        assertEquals("The balance has changed + $10", ShadowToast.getTextOfLatestToast());

        // A second ad straight away is refused with the wait toast, and the balance stays at 110.
        Host.click(store, R.id.btn_watch_ad);
        assertEquals(110, coins("j24video@example.com"));
        assertEquals("Please wait 1.0 minutes before the next video ad", ShadowToast.getTextOfLatestToast());
    }
}
