/*
 * Starts each scenario from the launcher with Host.signIn and checks what the main screen and
 * Firestore show afterwards. Each test uses its own device ids, emails and documents. Tests that
 * edit the shared config document restore it in a finally block, so later tests see the usual
 * values. Dialog texts are read through the private message helper, which returns an empty string
 * for dialogs without a standard message view.
 */
package vn.zalnorio.a1000subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.messaging.RemoteMessage;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import vn.zalnorio.a1000subs.ui.login.LoginActivity;

/** The main screen from the launcher: sign-in, start-up, offer list, ads, rate-us and push. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * RESULT_CANCELED from the picker must start nothing and report code 12501 in a toast. A
     * normal sign-in then shows the part of the email before the @ as the name, and signing out
     * starts login and finishes the main screen.
     */
    @Test
    public void cancelledSignInStaysOnLoginAndSignOutReturnsThere() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Host.idle();
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_CANCELED, new Intent());
        Host.idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("Google sign in failed, 12501: ", ShadowToast.getTextOfLatestToast());

        Data.device("dev-j1");
        zMainActivity main = Host.signIn("j1@example.com");
        assertEquals("j1", ((TextView) main.findViewById(R.id.nameView)).getText().toString());
        shadowOf(main).clickMenuItem(R.id.menuSignOut);
        Host.idle();
        Host.open(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    /**
     * A first sign-in creates the account with 100 coins and says so in a dialog. An account
     * seeded with 500 coins and type 1 shows as VIP, gets its VERCODE written and follows
     * server-side balance changes.
     */
    @Test
    public void newAndReturningAccountsAndTheLiveBalance() {
        Data.device("dev-j17");
        zMainActivity main = Host.signIn("j17new@example.com");
        assertEquals("New account create, 100.0coins added the balance", message(ShadowDialog.getLatestDialog()));
        assertEquals("100 coins", ((TextView) main.findViewById(R.id.coinsView)).getText().toString());
        assertEquals(100, Data.key("j17new@example.com"));

        Data.device("dev-j17back");
        Data.user("j17back@example.com", 500, 1, "dev-j17back");
        main = Host.signIn("j17back@example.com");
        assertEquals(", VIP", ((TextView) main.findViewById(R.id.userTypeText)).getText().toString());
        assertEquals("11.1.4", Data.doc("PUPLIC_USER", "j17back@example.com").getString("VERCODE"));
        // No screen is reopened: after idle the balance view shows 650 through the live listener
        // alone.
        Data.db().collection("PUPLIC_USER").document("j17back@example.com").update("COINS", 650);
        Host.idle();
        assertEquals("650 coins", ((TextView) main.findViewById(R.id.coinsView)).getText().toString());
    }

    /**
     * With Firestore's network off during sign-in, the seeded 500 coins must still show, and the
     * start must write nothing to the account.
     */
    @Test
    public void anOfflineStartShowsTheBalanceAndLeavesTheAccountAsItWas() {
        Data.device("dev-j17off");
        Data.user("j17off@example.com", 500, 0, "dev-j17off");
        Data.db().disableNetwork();
        zMainActivity main;
        try {
            main = Host.signIn("j17off@example.com");
        } finally {
            Data.db().enableNetwork();
        }
        assertEquals("500 coins", ((TextView) main.findViewById(R.id.coinsView)).getText().toString());
        // Read with the network back, so a write queued while offline would have reached the
        // document. Null means no version write was made.
        assertNull(Data.doc("PUPLIC_USER", "j17off@example.com").getString("VERCODE"));
    }

    /**
     * An account of type 3 shows ERR, and its campaign is marked LOCKED during sign-in. The next
     * account signs in with no new device call in between, so it meets the ban message naming the
     * locked user.
     */
    @Test
    public void aLockedUsersCampaignsAreLockedAndTheirDeviceIsBanned() {
        Data.device("dev-j17ban");
        Data.user("j17ban@example.com", 50, 3, "dev-j17ban");
        Data.campaign("j17banCamp", "j17ban@example.com", 0, 1, -300);
        zMainActivity main = Host.signIn("j17ban@example.com");
        assertEquals(", ERR", ((TextView) main.findViewById(R.id.userTypeText)).getText().toString());
        assertEquals(Boolean.TRUE, Data.doc("CAMPAIGN", "j17banCamp").getBoolean("LOCKED"));

        Host.signIn("j17other@example.com");
        boolean banned = false;
        // The ban message may come before or after other dialogs, so every dialog shown is
        // checked, not only the latest.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            banned |= message(dialog).startsWith("Error with user j17ban@example.com");
        }
        assertTrue(banned);
    }

    @Test
    public void configShowsTheStartupMessageAndAsksForANewerVersion() {
        // Edited in place and restored in finally to an empty message and version 115, which the
        // other tests rely on.
        DocumentReference conf = Data.db().collection("CONF").document("h0seKW9lNJ5wiPPLBR2b");
        // 999 is above the 115 the app reports, so sign-in asks for a newer version. The field
        // name is spelled as the app reads it.
        conf.update("startup_mesage", "Hello j17", "version", 999);
        try {
            Data.device("dev-j17conf");
            Host.signIn("j17conf@example.com");
            String shown = "";
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                shown += message(dialog) + "|";
            }
            // Each message is followed by a bar, so this matches the whole startup message and not
            // only its start.
            assertTrue(shown, shown.contains("Hello j17|"));
            assertTrue(shown, shown.contains("999"));
        } finally {
            conf.update("startup_mesage", "", "version", 115);
            Host.idle();
        }
    }

    /**
     * Campaign j18ok is the only one a normal user must see. j18badPrice differs only in -200 for
     * -300, j18locked is locked, and j18noBill has BILL_MONEY removed. An admin of type 2 sees
     * even the wrongly priced one, with prices and a row menu.
     */
    @Test
    public void usersSeeOnlyRightlyPricedOpenOffersAdminsSeeAllWithTheRowMenu() {
        Data.campaign("j18ok", "j18owner@example.com", 0, 1, -300);
        Data.campaign("j18badPrice", "j18owner@example.com", 0, 1, -200);
        Data.campaign("j18locked", "j18owner@example.com", 0, 1, -300);
        Data.db().collection("CAMPAIGN").document("j18locked").update("LOCKED", true);
        Data.campaign("j18noBill", "j18owner@example.com", 0, 1, -300);
        Data.db().collection("CAMPAIGN").document("j18noBill").update("BILL_MONEY", null);
        Data.device("dev-j18");
        zMainActivity main = Host.signIn("j18@example.com");
        Data.assertListed(main, "j18ok", true);
        Data.assertListed(main, "j18badPrice", false);
        Data.assertListed(main, "j18locked", false);
        Data.assertListed(main, "j18noBill", false);

        Map<String, Object> payment = new HashMap<>();
        payment.put("EMAIL", "j18owner@example.com");
        payment.put("COINS", 5000);
        payment.put("DATETIME", "2026.01.02 03:04:05");
        payment.put("SOURCE", "PAYPAL");
        // One payment of 5000 for the owner, which the admin row reports as balance 5000 and the
        // history dialog lists.
        Data.db().collection("PAYMENT_HIS").document("j18pay").set(payment);
        Data.device("dev-j18admin");
        Data.user("j18admin@example.com", 500, 2, "dev-j18admin");
        main = Host.signIn("j18admin@example.com");
        Data.assertListed(main, "j18badPrice", true);
        RecyclerView list = main.findViewById(R.id.campaignList);
        // A row is only laid out once scrolled into view. Without this,
        // findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(Data.row(main, "j18locked"));
        Host.idle();
        View row = list.findViewHolderForAdapterPosition(Data.row(main, "j18locked")).itemView;
        // pay is the -300 the campaign was seeded with. The bill of 300 is also shown as 0.3$.
        assertEquals("v 115, balance 5000, pay -300, bill 300, 0.3$", ((TextView) row.findViewById(R.id.txt_price)).getText().toString());

        row.findViewById(R.id.btn_details).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the skip item, which opens the owner's
        // payment history here.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.skip));
        Host.idle();
        AlertDialog history = (AlertDialog) ShadowDialog.getLatestDialog();
        // One line per payment in the form DATETIME/SOURCE/COINS, each ending in a newline.
        assertEquals("2026.01.02 03:04:05/PAYPAL/5000\n", message(history));
        history.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        // The positive button starts a chooser; the mail intent inside it carries the owner's
        // address and the history text.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("j18owner@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("2026.01.02 03:04:05/PAYPAL/5000"));
        // A payment added while the dialog is open must not bring up another dialog: the latest
        // dialog is still the history.
        payment.put("DATETIME", "2026.01.03 03:04:05");
        Data.db().collection("PAYMENT_HIS").document("j18pay2").set(payment);
        Host.idle();
        assertEquals(history, ShadowDialog.getLatestDialog());
    }

    /**
     * A watched ad adds 10 coins, taking 100 to 110 on the screen and in the key store. A second
     * watch within the delay is refused with a toast, and the balance stays at 110.
     */
    @Test
    public void aWatchedVideoAdPaysOncePerDelay() {
        Data.device("dev-j20");
        zMainActivity main = Host.signIn("j20@example.com");
        Host.click(main, R.id.adsButton);
        assertEquals("The balance has changed + $10", ShadowToast.getTextOfLatestToast());
        assertEquals("110 coins", ((TextView) main.findViewById(R.id.coinsView)).getText().toString());
        assertEquals(110, Data.key("j20@example.com"));
        Host.click(main, R.id.adsButton);
        assertEquals("Please get ads later 10Min.", ShadowToast.getTextOfLatestToast());
        assertEquals("110 coins", ((TextView) main.findViewById(R.id.coinsView)).getText().toString());
    }

    /**
     * With the promoter enabled at 50, sign-in offers money for rating. Accepting opens the store
     * page for the app's package, takes 300 to 350 coins and stamps DATE_MONEY_PROMOTER. Signing
     * in again the same day must not offer the 50$ again.
     */
    @Test
    public void rateUsPaysThePromoterMoneyOncePerDay() {
        DocumentReference conf = Data.db().collection("CONF").document("h0seKW9lNJ5wiPPLBR2b");
        Data.device("dev-j21");
        Data.user("j21@example.com", 300, 0, "dev-j21");
        conf.update("enb_promoter", true, "money_promoter", 50.0);
        try {
            zMainActivity main = Host.signIn("j21@example.com");
            AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(message(rate), message(rate).endsWith(" 50$"));
            rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Host.idle();
            assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
            assertEquals("350 coins", ((TextView) main.findViewById(R.id.coinsView)).getText().toString());
            assertEquals(350, Data.key("j21@example.com"));
            assertTrue(Data.doc("PUPLIC_USER", "j21@example.com").getString("DATE_MONEY_PROMOTER") != null);

            Dialog before = ShadowDialog.getLatestDialog();
            Host.signIn("j21@example.com");
            // Passes if no dialog followed, or if the one that did is not the offer.
            assertTrue(ShadowDialog.getLatestDialog() == before || !message(ShadowDialog.getLatestDialog()).endsWith("50$"));
        } finally {
            // Restores the promoter switch to off with no money, so other tests' sign-ins show no
            // rate dialog.
            conf.update("enb_promoter", false, "money_promoter", 0.0);
            Host.idle();
        }
    }

    /**
     * A received push must post a notification with the message body. Its tap intent opens the
     * main screen while signed in (100 coins shown). After sign-out, the same intent sends the
     * user to login and finishes the main screen.
     */
    @Test
    public void aPushMessageOpensTheMainScreenOrTheLoginWhenSignedOut() {
        Data.device("dev-j30");
        Host.signIn("j30@example.com");
        Bundle data = new Bundle();
        data.putString("gcm.notification.body", "New offers");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The saved intent is what Android would send when the notification is tapped, so it is
        // reused for both launches below.
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals("New offers", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.text"));

        zMainActivity main = Robolectric.buildActivity(zMainActivity.class, tap).setup().get();
        Host.idle();
        assertEquals("100 coins", ((TextView) main.findViewById(R.id.coinsView)).getText().toString());

        shadowOf(main).clickMenuItem(R.id.menuSignOut);
        Host.idle();
        main = Robolectric.buildActivity(zMainActivity.class, tap).setup().get();
        Host.idle();
        Host.open(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    private static String message(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        // Dialogs with their own layout have no android.R.id.message view. The empty string keeps
        // startsWith and contains calls from meeting null.
        return message == null ? "" : message.getText().toString();
    }
}
