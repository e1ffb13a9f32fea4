/*
 * Exercises the file shop in Main_Activity and the detail and viewer screens it opens, with
 * Firebase Storage read from a per-test temporary folder named in the firebase.storage.dir system
 * property. put writes a file into that folder before the shop loads, and openFirstFile signs in,
 * opens the shop and taps the first row's detail button, so each test sees exactly the file it
 * seeded. From the detail screen, buy goes through a PayPal dialog and DownloadManager, while open
 * picks a viewer by the file's type: PDF, music, or a video that has a YouTube id.
 */
package vn.zalnorio.a1000subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.paypal.android.sdk.payments.PaymentActivity;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The file shop and the viewers it opens (PDF, music, video). */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * A new folder is made for each test and deleted after it.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void storageFolder() {
        // JUnit rules wrap @Before methods, so the folder already exists here, and the property is
        // set before any sign-in reads Storage.
        System.setProperty("firebase.storage.dir", storage.getRoot().getPath());
    }

    @After
    public void defaultStorageFolder() {
        // Cleared so that later tests do not point at a folder that has been deleted.
        System.clearProperty("firebase.storage.dir");
    }

    /** A file put in the Storage folder at path, with the given bytes. */
    private File put(String path, byte[] bytes) throws Exception {
        File file = new File(storage.getRoot(), path);
        // Creates nested directories such as 1000SUBS/ or .metadata/1000SUBS/ as needed.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** From the launcher: the main screen's "Sub for sub" item, the shop's first file, its detail screen. */
    private static Main_DetailActivity openFirstFile(String email) {
        zMainActivity main = Host.signIn(email);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menuSubForSub));
        Host.idle();
        Main_Activity shop = Host.open(main, Main_Activity.class);
        ListView files = shop.findViewById(R.id.listview);
        // Each test seeds a single shop file in a fresh folder, so the first laid-out row is that
        // file.
        files.getChildAt(0).findViewById(R.id.go_detail).performClick();
        Host.idle();
        return Host.open(shop, Main_DetailActivity.class);
    }

    @Test
    public void aFilePaidWithPayPalIsDownloaded() throws Exception {
        put("1000SUBS/j13-guide.pdf", "%PDF-1.4 guide".getBytes());
        Main_DetailActivity detail = openFirstFile("j13shop@example.com");
        assertEquals("j13-guide.pdf", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("1000SUBS/j13-guide.pdf", ((TextView) detail.findViewById(R.id.filePathText)).getText().toString());
        // "%PDF-1.4 guide" is 14 bytes, shown as "14.0 Bytes".
        assertEquals("14.0 Bytes", ((TextView) detail.findViewById(R.id.size)).getText().toString());

        Host.click(detail, R.id.buy);
        // The confirmation is set before the PayPal button is pressed; returnResult then hands
        // PaymentActivity's result back to the detail screen.
        PaymentActivity.setTestConfirmation("PAY-J13", "approved");
        ShadowDialog.getLatestDialog().findViewById(R.id.buyPayPal).performClick();
        Host.idle();
        Host.returnResult(detail, Host.open(detail, PaymentActivity.class));

        // the host's download provider fetches the enqueued URL into the destination, then reports it
        DownloadManager downloads = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // Exactly one request is queued and it is read as id 1, the same id the completion
        // broadcast carries below.
        DownloadManager.Request request = shadowOf(downloads).getRequest(1);
        File destination = new File(shadowOf(request).getDestination().getPath());
        assertEquals(new File(detail.getExternalFilesDir("Download"), "j13-guide.pdf"), destination);
        // The request's URL is read directly, and REPLACE_EXISTING lets the copy write over a
        // destination that already exists.
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        assertEquals("%PDF-1.4 guide", new String(Files.readAllBytes(destination.toPath())));
        // The completion broadcast for id 1 makes the detail screen raise its toast; showedToast
        // looks at every toast, not only the latest, so the shop's own message is found too.
        detail.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
        Host.idle();
        assertEquals("Transaction Done. Goto My Download to Open/Share file.", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("Download finish.")); // the shop behind says so too
    }

    @Test
    public void theShopsRowShowsItsFilesSizeAndTheSearchButtonItsMenu() throws Exception {
        put("1000SUBS/j13-list.pdf", "%PDF-1.4 list".getBytes());
        zMainActivity main = Host.signIn("j13list@example.com");
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menuSubForSub));
        Host.idle();
        Main_Activity shop = Host.open(main, Main_Activity.class);
        ListView files = shop.findViewById(R.id.listview);
        // "%PDF-1.4 list" is 13 bytes, shown in the row as "13.0 Bytes".
        assertEquals("13.0 Bytes", ((TextView) files.getChildAt(0).findViewById(R.id.textView10)).getText().toString());

        Host.click(shop, R.id.search_icon_btn);
        assertNotNull(ShadowPopupMenu.getLatestPopupMenu());
    }

    @Test
    public void aPdfShowsItsPages() throws Exception {
        // The two-page PDF comes from the test classpath root.
        try (InputStream pdf = getClass().getResourceAsStream("/two-pages.pdf")) {
            put("1000SUBS/j14-two-pages.pdf", pdf.readAllBytes());
        }
        Main_DetailActivity detail = openFirstFile("j14pdf@example.com");
        Host.click(detail, R.id.open);
        assertFalse(detail.processingDialog.isShowing()); // nothing left over the detail screen
        Activity_PdfView viewer = Host.open(detail, Activity_PdfView.class);
        // the document is fetched on a background thread; then its load is posted to the view
        for (int i = 0; i < 100 && viewer.pdfView.getPageCount() == 0; i++) {
            Thread.sleep(50);
            Host.idle();
        }
        assertEquals(2, viewer.pdfView.getPageCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // "loading document..." has gone
    }

    @Test
    public void musicPlaysAndPauses() throws Exception {
        put("1000SUBS/j15-song.mp3", new byte[] {1, 2, 3});
        put("DEMOCODE/1000SUBS/j15-song.mp3", new byte[] {1, 2, 3}); // the player reads under DEMOCODE/
        // Every source reports a 60,000 ms duration and no preparation delay, so the player can
        // prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Main_DetailActivity detail = openFirstFile("j15music@example.com");
        Host.click(detail, R.id.open);
        Activity_PlayMusic player = Host.open(detail, Activity_PlayMusic.class);
        assertEquals("1000SUBS/j15-song.mp3", ((TextView) player.findViewById(R.id.pathMusicTextView)).getText().toString());
        // Playback starts on opening; each press of playbutton then toggles pause and play.
        assertTrue(player.mediaPlayer.isPlaying());
        Host.click(player, R.id.playbutton);
        assertFalse(player.mediaPlayer.isPlaying());
        Host.click(player, R.id.playbutton);
        assertTrue(player.mediaPlayer.isPlaying());
    }

    @Test
    public void musicLeftBeforeItsLinkArrivesClosesQuietly() throws Exception {
        put("1000SUBS/j15-early.mp3", new byte[] {1, 2, 3}); // none under DEMOCODE/: no link comes
        Main_DetailActivity detail = openFirstFile("j15early@example.com");
        Host.click(detail, R.id.open);
        ActivityController<Activity_PlayMusic> player =
                Robolectric.buildActivity(Activity_PlayMusic.class, shadowOf(detail).getNextStartedActivity()).setup();
        Host.idle();
        // With no copy under DEMOCODE/, the play button stays disabled.
        assertFalse(player.get().findViewById(R.id.playbutton).isEnabled());
        // the phone's player refuses what a real one refuses in its state
        shadowOf(player.get().mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        player.pause().stop().destroy(); // the user leaves the screen
    }

    @Test
    public void aVideoWithAYouTubeIdIsEmbedded() throws Exception {
        put("1000SUBS/j16-lesson.mp4", new byte[] {0});
        // The video's properties file carries linkYoutube, the id the viewer embeds.
        put(".metadata/1000SUBS/j16-lesson.mp4.properties", "linkYoutube=J16video01".getBytes());
        Main_DetailActivity detail = openFirstFile("j16video@example.com");
        Host.click(detail, R.id.open);
        Activity_VideoView video = Host.open(detail, Activity_VideoView.class);
        RecyclerView rows = video.findViewById(R.id.video_recyclerView);
        assertEquals(1, rows.getChildCount());
        WebView page = rows.getChildAt(0).findViewById(R.id.web_condition);
        // The row's WebView is loaded with HTML whose embed URL ends in that id.
        assertTrue(shadowOf(page).getLastLoadData().data.contains("src=\"https://www.youtube.com/embed/J16video01\""));
    }

    @Test
    public void anotherTypeWithNoYouTubeIdOpensNothing() throws Exception {
        put("1000SUBS/j13-notes.txt", "notes".getBytes());
        Main_DetailActivity detail = openFirstFile("j13text@example.com");
        Host.click(detail, R.id.open);
        // A text file with no YouTube id starts no activity from open.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
