/*
 * Signs a user in, opens Main_Activity from the main menu, switches its bottom navigation to the
 * Get Coins tab and buys the 10.000-coin pack twice. The first buy carries a purchase set on the
 * billing client and must be credited and confirmed by a toast. The second buy must add nothing.
 * Both results are checked afterwards in Firestore: the user's balance and their payment history.
 */
package vn.zalnorio.a1000subs;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Main_Activity's Get Coins tab, opened from the main screen's menu (a first visit). */
@RunWith(RobolectricTestRunner.class)
public class GetCoinsTabTest {
    @Test
    public void aBoughtPackIsCreditedAndAnUnpaidOneIsNot() throws Exception {
        zMainActivity main = Host.signIn("j10buyer@example.com");
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menuSubForSub));
        // Runs what the menu posted, so the start of Main_Activity is queued before Host.open
        // reads it.
        Host.idle();
        Main_Activity subs = Host.open(main, Main_Activity.class);
        ((BottomNavigationView) subs.findViewById(R.id.nav_home_view)).setSelectedItemId(R.id.navigation_getmoney);
        Host.idle();
        Button pack = subs.findViewById(R.id.secondButton);
        // The label groups thousands with a dot and has no space before the dollar sign, so this
        // compares the exact text.
        assertEquals("10.000 Coins =$10.00", pack.getText().toString());

        // The purchase names product fee_level_10 and its own token, and it is set before the
        // click that starts the buy.
        BillingClient.setTestPurchase(new Purchase("{\"productId\":\"fee_level_10\",\"purchaseToken\":\"token-j10\"}", "signature"));
        pack.performClick();
        Host.idle();
        assertEquals("Your account add +10.000 COINS\nThank You.", ShadowToast.getTextOfLatestToast());
        // This second click is the unpaid buy. The reads below must show that it changed neither
        // the balance nor the history.
        pack.performClick();
        Host.idle();

        // Both reads are started before one idle, so a single looper run completes both tasks
        // before their results are read.
        Task<DocumentSnapshot> user = FirebaseFirestore.getInstance().collection("PUPLIC_USER").document("j10buyer@example.com").get();
        Task<QuerySnapshot> paid = FirebaseFirestore.getInstance().collection("PAYMENT_HIS").whereEqualTo("EMAIL", "j10buyer@example.com").get();
        Host.idle();
        // 10100 is the new account's 100 coins plus 10000 from one pack. A second credit would
        // show 20100.
        assertEquals(10100L, (long) user.getResult().getLong("COINS"));
        assertEquals(1, paid.getResult().size());
        assertEquals(10000L, (long) paid.getResult().getDocuments().get(0).getLong("COINS"));
    }
}
