/*
 * Runs offer-list tasks end to end. Each test seeds a device and campaigns through Data, signs a
 * user in, taps the campaign row and works in the zWebViewActivity that opens. The user's actions
 * are played by passing YouTube endpoint URLs to the web view client's onLoadResource. Time passes
 * only when wait advances the main looper's clock, which fires the screen's timers. Results are
 * checked in toasts, in the main screen's coin label after the task's result is handed back, in
 * Data.key and in the Firestore documents the task writes. The unpaid cases show that every user
 * starts at 100 coins.
 */
package vn.zalnorio.a1000subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.google.firebase.firestore.DocumentSnapshot;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A task of the offer list done in the task screen's web view, and the rules it pays by. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.LoadedWebView.class)
public class EarnTaskTest {
    /**
     * Shared by the tests that subscribe; the task URLs used here differ only in their endpoint
     * path.
     */
    private static final String SUBSCRIBE = "https://m.youtube.com/youtubei/v1/subscription/subscribe?key=k";

    @Test
    public void subscribingAfterTheTimerPaysAndTheDoneTaskLeavesTheList() {
        Data.device("dev-j19sub");
        Data.campaign("j19subCamp", "j19owner@example.com", 0, 1, -300);
        zMainActivity main = Host.signIn("j19sub@example.com");
        zWebViewActivity task = open(main, "j19subCamp");

        // At five seconds the subscribe comes too early: the toast must mention 55 and the stored
        // balance must still be 100.
        wait(5);
        load(task, SUBSCRIBE);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("55"));
        assertEquals(100, Data.doc("PUPLIC_USER", "j19sub@example.com").getLong("COINS").intValue());

        // After 65 seconds in all, the same request pays 21, so 100 + 21 = 121 is checked on
        // screen, in Data.key and in the stored user. The campaign must also list the user in
        // CUSTOMERS and have one CAMPAIGN_HIS row.
        wait(60);
        load(task, SUBSCRIBE);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("+21 COINS."));
        assertTrue(task.isFinishing());
        // The coin label and the list are checked only after the finished task's result is handed
        // back to the main screen.
        Host.returnResult(main, task);
        assertEquals("121 coins", ((TextView) main.findViewById(R.id.coinsView)).getText().toString());
        assertEquals(121, Data.key("j19sub@example.com"));
        assertTrue(((List<?>) Data.doc("CAMPAIGN", "j19subCamp").get("CUSTOMERS")).contains("j19sub@example.com"));
        assertEquals(1, Data.where("CAMPAIGN_HIS", "MYEMAIL", "j19sub@example.com").size());
        Data.assertListed(main, "j19subCamp", false);
    }

    @Test
    public void viewTasksPayTheirRewardWhenTheCountdownEnds() {
        Data.device("dev-j19view");
        Data.campaign("j19viewCamp", "j19owner@example.com", 2, 1, -100);
        zMainActivity main = Host.signIn("j19view@example.com");
        zWebViewActivity task = open(main, "j19viewCamp");

        // A view task needs no action: 61 seconds end the countdown and pay 7, giving 107.
        wait(61);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("+7 COINS."));
        Host.returnResult(main, task);
        assertEquals("107 coins", ((TextView) main.findViewById(R.id.coinsView)).getText().toString());
        assertEquals(107, Data.key("j19view@example.com"));
        Data.assertListed(main, "j19viewCamp", false);
    }

    @Test
    public void likeAndCommentPayOnlyOnceTheTimerHasRun() {
        Data.device("dev-j19like");
        Data.campaign("j19likeCamp", "j19owner@example.com", 1, 1, -200);
        Data.campaign("j19commentCamp", "j19owner@example.com", 4, 1, -200);
        zMainActivity main = Host.signIn("j19like@example.com");

        zWebViewActivity like = open(main, "j19likeCamp");
        // Liking before the timer has run leaves the screen open. The same request after 61
        // seconds pays 14.
        load(like, "https://m.youtube.com/youtubei/v1/like/like?key=k");
        assertFalse(like.isFinishing());
        wait(61);
        load(like, "https://m.youtube.com/youtubei/v1/like/like?key=k");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("+14 COINS."));
        Host.returnResult(main, like);

        zWebViewActivity comment = open(main, "j19commentCamp");
        load(comment, "https://m.youtube.com/youtubei/v1/comment/create_comment?key=k");
        assertFalse(comment.isFinishing());
        wait(61);
        load(comment, "https://m.youtube.com/youtubei/v1/comment/create_comment?key=k");
        // The comment task pays 14 as well, so the label reads 100 + 14 + 14 = 128.
        Host.returnResult(main, comment);
        assertEquals("128 coins", ((TextView) main.findViewById(R.id.coinsView)).getText().toString());
    }

    @Test
    public void aRewardAbove200IsNotPaidButLoggedAsAnError() {
        Data.device("dev-j19cap");
        Data.campaign("j19capCamp", "j19owner@example.com", 2, 30, -3000);
        zMainActivity main = Host.signIn("j19cap@example.com");
        open(main, "j19capCamp");

        // After 31 minutes the timer ends. The 210-coin reward is refused with a Result error
        // toast, logged in PAYMENT_ERR, and the balance stays at 100.
        wait(31 * 60);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Result error"));
        assertEquals(210, Data.where("PAYMENT_ERR", "EMAIL", "j19cap@example.com").get(0).getLong("COINS").intValue());
        assertEquals(100, Data.doc("PUPLIC_USER", "j19cap@example.com").getLong("COINS").intValue());
    }

    @Test
    public void unsubscribingCosts300AndFilesARefundForTheOwner() {
        Data.device("dev-j19unsub");
        Data.campaign("j19unsubCamp", "j19unsubOwner@example.com", 0, 1, -300);
        zMainActivity main = Host.signIn("j19unsub@example.com");
        zWebViewActivity task = open(main, "j19unsubCamp");

        // Unsubscribing right away, with no wait, is charged: 100 − 300 = −200. The owner gets a
        // REFUND row of 200, the payment history names the source Remove subs, and the screen
        // stays open behind the warning.
        load(task, "https://m.youtube.com/youtubei/v1/subscription/unsubscribe?key=k");
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) warning.findViewById(android.R.id.message)).getText().toString().contains("-300 COINS"));
        assertEquals("-200 coins", ((TextView) main.findViewById(R.id.coinsView)).getText().toString());
        assertEquals(-200, Data.key("j19unsub@example.com"));
        DocumentSnapshot refund = Data.where("REFUND", "CUSTOMER_EMAIL", "j19unsubOwner@example.com").get(0);
        assertEquals(200, refund.getLong("COINS").intValue());
        assertEquals("Remove subs", Data.where("PAYMENT_HIS", "EMAIL", "j19unsub@example.com").get(0).getString("SOURCE"));
        assertFalse(task.isFinishing());
    }

    @Test
    public void leavingEarlyPaysNothingAndAfter15SecondsAsksFirst() {
        Data.device("dev-j19leave");
        Data.campaign("j19leaveCamp", "j19owner@example.com", 3, 1, -100);
        zMainActivity main = Host.signIn("j19leave@example.com");

        zWebViewActivity task = open(main, "j19leaveCamp");
        wait(5);
        // Back at five seconds leaves at once and pays nothing; once the result is returned, the
        // campaign is still listed.
        task.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(task.isFinishing());
        Host.returnResult(main, task);
        Data.assertListed(main, "j19leaveCamp", true);

        task = open(main, "j19leaveCamp");
        // At 20 seconds, past the 15 in the test's name, back keeps the screen open and shows the
        // complaint message, still without paying.
        wait(20);
        task.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(task.isFinishing());
        TextView asked = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(task.getString(R.string.message_complaint), asked.getText().toString());
        assertEquals(100, Data.doc("PUPLIC_USER", "j19leave@example.com").getLong("COINS").intValue());
    }

    @Test
    public void bypassingAVideoAddsOneCoinAndTakesItsRowOffTheList() {
        Data.device("dev-j19bypass");
        Data.campaign("j19bypassCamp", "j19owner@example.com", 0, 1, -300);
        zMainActivity main = Host.signIn("j19bypass@example.com");
        zWebViewActivity task = open(main, "j19bypassCamp");

        // buttonX asks for confirmation, and its positive button makes the bypass. It pays 1 (101
        // in all), adds the user to CUSTOMERS_BYPASS, and the row must then be gone from the list.
        Host.click(task, R.id.buttonX);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals("Bypass video, the balance change +1 COINS.", ShadowToast.getTextOfLatestToast());
        assertEquals("101 coins", ((TextView) main.findViewById(R.id.coinsView)).getText().toString());
        assertEquals(101, Data.key("j19bypass@example.com"));
        assertTrue(((List<?>) Data.doc("CAMPAIGN", "j19bypassCamp").get("CUSTOMERS_BYPASS")).contains("j19bypass@example.com"));
        Host.returnResult(main, task);
        Data.assertListed(main, "j19bypassCamp", false);
    }

    @Test
    public void theLastTaskEndsTheCampaignAtGmtTimeOnAPhoneInAnotherZone() throws Exception {
        Data.device("dev-j19last");
        Data.campaign("j19lastView", "j19owner@example.com", 2, 1, -10);
        Data.db().collection("CAMPAIGN").document("j19lastView").update("AMOUNT_SET", 1); // this task is its only one
        Data.campaign("j19lastSub", "j19owner@example.com", 0, 1, -300);
        Data.db().collection("CAMPAIGN").document("j19lastSub").update("AMOUNT_ACTUAL", 9); // this task is its tenth and last
        zMainActivity main = Host.signIn("j19last@example.com");
        TimeZone zone = TimeZone.getDefault();
        // The zone changes only inside the try and is restored in finally, so a failing assertion
        // cannot leave later tests in GMT+7. An END_AT written in this zone would read seven hours
        // off in assertEndedNow.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Ho_Chi_Minh")); // the phone's zone, GMT+7
        try {
            zWebViewActivity view = open(main, "j19lastView");
            wait(61);
            assertTrue(view.isFinishing());
            Host.returnResult(main, view);
            zWebViewActivity sub = open(main, "j19lastSub");
            wait(61);
            load(sub, SUBSCRIBE);
            assertTrue(sub.isFinishing());
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEndedNow("j19lastView");
        assertEndedNow("j19lastSub");
    }

    /**
     * Requires ACTIVE to be false and END_AT, read as GMT in the yyyy.MM.dd HH.mm.ss form, to lie
     * within 5 × 60 × 1000 = 300000 ms of now. The stored text is the failure message, and parse
     * throws on any other form.
     */
    private static void assertEndedNow(String campaignId) throws Exception {
        DocumentSnapshot campaign = Data.doc("CAMPAIGN", campaignId);
        assertEquals(false, campaign.getBoolean("ACTIVE"));
        SimpleDateFormat gmt = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
        gmt.setTimeZone(TimeZone.getTimeZone("gmt"));
        long ended = gmt.parse(campaign.getString("END_AT")).getTime();
        assertTrue(campaign.getString("END_AT"), Math.abs(System.currentTimeMillis() - ended) < 5 * 60 * 1000);
    }

    @Test
    public void aTaskDoneOfflineStillPaysAndClosesItsScreen() {
        Data.device("dev-j19offline");
        Data.campaign("j19offlineView", "j19owner@example.com", 2, 1, -100);
        Data.campaign("j19offlineSub", "j19owner@example.com", 0, 1, -300);
        zMainActivity main = Host.signIn("j19offline@example.com");
        zWebViewActivity view = open(main, "j19offlineView");
        // Waiting 55 seconds, then 6 more, splits the 61-second countdown so that it ends only
        // after the network is off.
        wait(55);
        Data.db().disableNetwork(); // the campaign's re-read fails
        try {
            wait(6);
            assertTrue(view.isFinishing());
            Host.returnResult(main, view);
            assertEquals("107 coins", ((TextView) main.findViewById(R.id.coinsView)).getText().toString());
            // The network comes back for opening the next task and goes off again just before the
            // subscribe request.
            Data.db().enableNetwork();
            zWebViewActivity sub = open(main, "j19offlineSub");
            wait(61);
            Data.db().disableNetwork();
            load(sub, SUBSCRIBE);
            assertTrue(sub.isFinishing());
        } finally {
            // Turning the network back on in finally means a failed assertion does not leave
            // Firestore offline.
            Data.db().enableNetwork();
        }
    }

    /** Taps the campaign's row; the task screen opens and its page finishes loading. */
    private static zWebViewActivity open(zMainActivity main, String campaign) {
        Data.tap(main, campaign);
        // Host.open takes the zWebViewActivity that the tap started from the main screen.
        zWebViewActivity task = Host.open(main, zWebViewActivity.class);
        Host.pageLoaded(task.webView);
        return task;
    }

    /** The page requests this URL (YouTube's own request for the user's action). */
    private static void load(zWebViewActivity task, String url) {
        // The URL goes straight to the client's onLoadResource with no network involved; the idle
        // then runs what the handling posts.
        shadowOf(task.webView).getWebViewClient().onLoadResource(task.webView, url);
        Host.idle();
    }

    private static void wait(int seconds) {
        // idleFor moves the main looper's clock forward and runs every delayed message due in that
        // span, so timers fire as if the seconds had passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
