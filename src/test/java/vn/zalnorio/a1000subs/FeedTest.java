/*
 * Exercises the sub-for-sub feed of Main_Activity, with orders seeded straight into 1000SUBS_ORDER
 * through ShellTest's helpers. thumbnail writes the JPEG an order's video needs, order seeds the
 * document, and feed opens the shell's home tab and waits for the first order's link. A subscribe
 * runs through confirmLogin, which passes the YouTube login check, then Main_Webview, where a
 * touch, a 70-second countdown and the subscribe endpoint URL pay the user. Payments and order
 * counts are read back with query and doc, and users start at 100 coins.
 */
package vn.zalnorio.a1000subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.zalnorio.a1000subs.ShellTest.await;
import static vn.zalnorio.a1000subs.ShellTest.dialog;
import static vn.zalnorio.a1000subs.ShellTest.doc;
import static vn.zalnorio.a1000subs.ShellTest.openShell;
import static vn.zalnorio.a1000subs.ShellTest.seed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The sub-for-sub feed, the YouTube login check and subscribing for +70, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.LoadedWebView.class)
public class FeedTest {

    /** YouTube knows this video: its thumbnail lies where the thumbnail stand-in serves from. */
    static void thumbnail(String videoId) throws IOException {
        // The folder comes from the youtube.thumbnails.dir property, or target/youtube-thumbnails
        // when that is unset. mkdirs creates it on first use and does nothing when it already
        // exists.
        File dir = new File(System.getProperty("youtube.thumbnails.dir", "target/youtube-thumbnails"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, videoId + ".jpg"))) {
            // The file only has to be a JPEG named after the video's id, so a blank 4 × 3 bitmap
            // is written at quality 90.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    static void order(String id, String videoId, String email, String activatedAt, String time, long count) {
        // Seeds an active order that is not view-only, with none finished out of count; the status
        // line shows this as 0/count, for example 0/10 in the first test. Orders with the same
        // date come in TIME order: A (00.00.01) is shown before C (00.00.03).
        seed("1000SUBS_ORDER", id, "ACTIVE", 1, "ONLY_VIEW", false, "ORDER_ACTIVED_AT", activatedAt, "TIME", time,
                "YOUTUBE_ID", videoId, "YOUTUBE_THUMP_URL", "https://img.youtube.com/vi/" + videoId + "/0.jpg",
                "EMAIL", email, "TITLE", "Video " + videoId, "VIEW_COUNT", "12", "BAD", 0, "CHANEL_ID", "",
                "ORDER_COUNT", count, "ORDER_FINISHED", 0);
    }

    /** The feed tab of the shell, with its first order shown. */
    static Main_Activity feed(String email, String firstVideo) {
        Main_Activity shell = openShell(email);
        Host.click(shell, R.id.navigation_home);
        // await blocks until the link names the first video, so callers always start from a shown
        // order.
        await(() -> link(shell).endsWith(firstVideo));
        return shell;
    }

    static String link(Main_Activity shell) {
        return ((TextView) shell.findViewById(R.id.url_text)).getText().toString();
    }

    @Test
    public void feedShowsOrdersInTurnSkipsAMissingThumbnailCopiesAndReloadsPastTheEnd() throws IOException {
        thumbnail("j4vidA");
        thumbnail("j4vidC");
        order("j4orderA", "j4vidA", "j4owner@example.com", "1985.01.01", "00.00.01", 10);
        order("j4orderB", "j4vidB", "j4owner@example.com", "1985.01.01", "00.00.02", 10); // no thumbnail
        order("j4orderC", "j4vidC", "j4owner@example.com", "1985.01.01", "00.00.03", 10);
        Main_Activity shell = feed("j4user@example.com", "j4vidA");
        assertEquals("https://www.youtube.com/watch?v=j4vidA", link(shell));
        assertEquals("PO by : j4owner@example.com", ((TextView) shell.findViewById(R.id.poBy)).getText().toString());
        assertEquals("PO status : 0/10...", ((TextView) shell.findViewById(R.id.status2)).getText().toString());

        // B has no thumbnail, so one refresh must skip straight from A to C.
        Host.click(shell, R.id.refresh);
        await(() -> link(shell).endsWith("j4vidC"));

        Host.click(shell, R.id.sms_button);
        ClipboardManager clipboard = (ClipboardManager) shell.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.youtube.com/watch?v=j4vidC", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy to clipboard OK", ShadowToast.getTextOfLatestToast());

        // Refreshes up to 20 times until the feed wraps past its last order back to A, waiting
        // each time for a non-empty link. The bound stops a feed that never wraps from looping
        // forever and leaves the assertion below to fail.
        for (int i = 0; i < 20 && !link(shell).endsWith("j4vidA"); i++) {
            Host.click(shell, R.id.refresh);
            await(() -> !link(shell).isEmpty());
        }
        assertEquals("https://www.youtube.com/watch?v=j4vidA", link(shell));
    }

    @Test
    public void withEveryOrderDoneTheFeedSaysSoAndLetsTheUserOn() {
        // the user subscribed to every order's video earlier
        for (DocumentSnapshot o : query("1000SUBS_ORDER", "ACTIVE", 1)) {
            // One SUBS_TO row for each active order marks every video as already subscribed by
            // this user.
            seed("1000SUBS_SUBS_TO", "j4done-" + o.getId(), "MYEMAIL", "j4done@example.com", "ONLY_VIEW", false,
                    "YOUTUBE_ID", o.getString("YOUTUBE_ID"));
        }
        Main_Activity shell = openShell("j4done@example.com");
        Host.click(shell, R.id.navigation_home);
        assertEquals("No video at this time. Please go back later.", ShadowToast.getTextOfLatestToast());
        // Every dialog ever shown is checked, so any ProgressDialog still showing fails the test,
        // not only the last dialog.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof ProgressDialog && shown.isShowing()); // "processing..." has gone
        }
    }

    /** The feed's confirm: the login dialog, the check screen whose sign-in page finishes, and its result. */
    static Check_Loging_youtubeActivity confirmLogin(Main_Activity shell) {
        // close_button brings up the login prompt, and its positive button starts the check
        // screen.
        Host.click(shell, R.id.close_button);
        dialog(shell, "First, login to youtube").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        Check_Loging_youtubeActivity check = Host.open(shell, Check_Loging_youtubeActivity.class);
        WebView page = check.findViewById(R.id.webview);
        Host.pageLoaded(page);
        // The user signs in to YouTube; the page then loads the sign-in handler.
        shadowOf(page).getWebViewClient().onLoadResource(page,
                "https://m.youtube.com/signin?action_handle_signin=true&authuser=0");
        Host.idle();
        // Hands the check screen's result back to the shell, after which the shell opens
        // Main_Webview, as the login test asserts.
        Host.returnResult(shell, check);
        return check;
    }

    @Test
    public void youtubeLoginCheckConfirmsTheEmailAndGoesOnToTheOrder() {
        Main_Activity shell = openShell("j5user@example.com");
        Host.click(shell, R.id.navigation_home);
        Check_Loging_youtubeActivity check = confirmLogin(shell);
        assertEquals("Login UT using email address j5user@example.com, then select the acount to confirm...",
                ((TextView) check.findViewById(R.id.textView175)).getText().toString());
        assertTrue(check.isFinishing());
        assertEquals("Email confirmed", ShadowToast.getTextOfLatestToast());
        // The shell's loginConfirmed flag is read directly once the result is back.
        assertTrue(shell.loginConfirmed);
        assertNotNull(Host.open(shell, Main_Webview.class));
    }

    @Test
    public void subscribingAfterTheCountdownPays70AndCountsTheOrder() throws IOException {
        thumbnail("j6vid");
        order("j6order", "j6vid", "j6owner@example.com", "1980.01.01", "00.00.01", 1);
        Main_Activity shell = feed("j6user@example.com", "j6vid");
        confirmLogin(shell);
        Main_Webview web = Host.open(shell, Main_Webview.class);
        WebView page = web.findViewById(R.id.webView);
        assertEquals("https://www.youtube.com/watch?v=j6vid", shadowOf(page).getLastLoadedUrl());
        Host.pageLoaded(page);

        // The title may change only after one touch on the page and 70 seconds of looper time.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertEquals("OK. SUBSCRIBE to GET COINS", ((TextView) web.findViewById(R.id.book_set_title)).getText().toString());
        // The user taps Subscribe on the page; YouTube's page calls its subscribe endpoint.
        shadowOf(page).getWebViewClient().onLoadResource(page,
                "https://m.youtube.com/youtubei/v1/subscription/subscribe?key=k");
        Host.idle();

        assertEquals("+70 COINS", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
        // 100 + 70 = 170. The order, seeded with ORDER_COUNT 1, must now show ORDER_FINISHED 1 and
        // ACTIVE 0.
        assertEquals(170L, (long) doc("PUPLIC_USER", "j6user@example.com").getLong("COINS"));
        DocumentSnapshot order = doc("1000SUBS_ORDER", "j6order");
        assertEquals(1L, (long) order.getLong("ORDER_FINISHED"));
        assertEquals(0L, (long) order.getLong("ACTIVE"));
        List<DocumentSnapshot> paid = query("PAYMENT_HIS", "EMAIL", "j6user@example.com");
        assertEquals(1, paid.size());
        assertEquals(70L, (long) paid.get(0).getLong("COINS"));
        assertEquals("SUBS", paid.get(0).getString("SOURCE"));
        List<DocumentSnapshot> subs = query("1000SUBS_SUBS_TO", "MYEMAIL", "j6user@example.com");
        assertEquals(1, subs.size());
        assertEquals("j6order", subs.get(0).getString("ORDER_DOCUMENT_ID"));
        assertEquals("j6vid", subs.get(0).getString("YOUTUBE_ID"));
        assertEquals("1", subs.get(0).getString("IS_SUBS"));

        Host.returnResult(shell, web);
        // Once the result is back, the feed must have moved off the finished order.
        assertFalse(link(shell).endsWith("j6vid"));
    }

    /** The subscribe screen for this user's first feed order, its page loaded, touched and counted down. */
    private static Main_Webview countedDown(String email, String videoId) {
        // Repeats the subscribe test's steps up to the countdown, leaving the page ready for
        // whichever endpoint URL the caller loads.
        Main_Activity shell = feed(email, videoId);
        confirmLogin(shell);
        Main_Webview web = Host.open(shell, Main_Webview.class);
        WebView page = web.findViewById(R.id.webView);
        Host.pageLoaded(page);
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        return web;
    }

    @Test
    public void unsubscribingAfterTheCountdownCosts150AndIsNotCountedAsASubscriber() throws IOException {
        thumbnail("j6unsub");
        order("j6unsubOrder", "j6unsub", "j6owner@example.com", "1979.01.01", "00.00.01", 1);
        try {
            WebView page = countedDown("j6unsub@example.com", "j6unsub").findViewById(R.id.webView);
            shadowOf(page).getWebViewClient().onLoadResource(page,
                    "https://m.youtube.com/youtubei/v1/subscription/unsubscribe?key=k");
            Host.idle();

            assertEquals("-150 COINS", ShadowToast.getTextOfLatestToast());
            // 100 − 150 = −50. The order's finished count stays at 0, and the SUBS_TO row is kept
            // with IS_SUBS "0".
            assertEquals(-50L, (long) doc("PUPLIC_USER", "j6unsub@example.com").getLong("COINS"));
            assertEquals(0L, (long) doc("1000SUBS_ORDER", "j6unsubOrder").getLong("ORDER_FINISHED"));
            assertEquals("0", query("1000SUBS_SUBS_TO", "MYEMAIL", "j6unsub@example.com").get(0).getString("IS_SUBS"));
        } finally {
            // The order is still active and unfinished, so finally switches it off to keep it out
            // of later feeds; the idle lets that write run.
            FirebaseFirestore.getInstance().collection("1000SUBS_ORDER").document("j6unsubOrder").update("ACTIVE", 0);
            Host.idle();
        }
    }

    @Test
    public void subscribingOfflinePaysAndClosesTheScreen() throws IOException {
        thumbnail("j6offline");
        order("j6offlineOrder", "j6offline", "j6owner@example.com", "1979.01.02", "00.00.01", 1);
        try {
            Main_Webview web = countedDown("j6offline@example.com", "j6offline");
            WebView page = web.findViewById(R.id.webView);
            FirebaseFirestore.getInstance().disableNetwork(); // the order's re-read fails
            shadowOf(page).getWebViewClient().onLoadResource(page,
                    "https://m.youtube.com/youtubei/v1/subscription/subscribe?key=k");
            Host.idle();
            assertEquals("+70 COINS", ShadowToast.getTextOfLatestToast());
            assertTrue(web.isFinishing());
        } finally {
            // The network comes back before the order is switched off and before the balance is
            // read, which must be 100 + 70 = 170.
            FirebaseFirestore.getInstance().enableNetwork();
            FirebaseFirestore.getInstance().collection("1000SUBS_ORDER").document("j6offlineOrder").update("ACTIVE", 0);
            Host.idle();
        }
        assertEquals(170L, (long) doc("PUPLIC_USER", "j6offline@example.com").getLong("COINS"));
    }

    static List<DocumentSnapshot> query(String collection, String field, Object value) {
        // get() only starts the query. The idle lets it complete, because getResult throws on a
        // task that has not finished.
        Task<QuerySnapshot> task = FirebaseFirestore.getInstance().collection(collection).whereEqualTo(field, value).get();
        Host.idle();
        return task.getResult().getDocuments();
    }
}
