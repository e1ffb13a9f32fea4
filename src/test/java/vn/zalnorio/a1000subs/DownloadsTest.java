/*
 * Drives the My downloads screen with a real file in the app's external Downloads folder. Each
 * test signs in, writes the file, opens Main_Activity from the main menu and picks the drawer's
 * user page, then acts on the list's first row. Row actions go through a popup menu whose click
 * listener the tests call directly. The intents those actions start are read back from the
 * activity's shadow in the order they were started. served() proves that a shared or opened uri
 * reaches the file by asking the content resolver for the file's name and size.
 */
package vn.zalnorio.a1000subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import com.google.android.material.navigation.NavigationView;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** My downloads: the app's download folder listed; a file shared, opened and deleted. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * Opens the first row's menu button and calls the listener of the popup that appears with the
     * given item, so only row 0 is ever acted on. The idle lets the work the item posts finish
     * before the caller asserts.
     */
    private static void choose(Main_Activity shop, ListView files, int item) {
        files.getChildAt(0).findViewById(R.id.header_item_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        Host.idle();
    }

    /** The name and size the FileProvider gives for the uri: it reaches the file. */
    private static String served(Main_Activity shop, Uri uri) {
        // The try block closes the cursor. moveToFirst is needed because a fresh cursor sits
        // before its first row. For the test file this returns "j11-guide.pdf 12".
        try (Cursor file = shop.getContentResolver().query(uri, null, null, null, null)) {
            file.moveToFirst();
            return file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)) + " "
                    + file.getLong(file.getColumnIndex(OpenableColumns.SIZE));
        }
    }

    @Test
    public void aDownloadedFileIsSharedOpenedAndDeleted() throws Exception {
        zMainActivity main = Host.signIn("j11downloads@example.com");
        File file = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "j11-guide.pdf");
        // These 12 characters give the 12-byte size that the row shows as 12.0Bytes and the
        // provider reports as 12.
        Files.write(file.toPath(), "%PDF-1.4 j11".getBytes()); // an earlier download's file
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menuSubForSub));
        Host.idle();
        Main_Activity shop = Host.open(main, Main_Activity.class);
        NavigationView drawer = shop.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_userPage, 0);
        Host.idle();

        ListView files = shop.findViewById(R.id.listdownload);
        View row = files.getChildAt(0);
        assertEquals("j11-guide.pdf", ((TextView) row.findViewById(R.id.subjectlineTitle)).getText().toString());
        assertEquals("12.0Bytes", ((TextView) row.findViewById(R.id.subjectlineSize)).getText().toString());

        choose(shop, files, R.id.share);
        // Share starts a wrapping intent, as a chooser does, so the ACTION_SEND intent is read
        // from its EXTRA_INTENT. getNextStartedActivity also takes the intent off the queue, so
        // the open step below sees only its own intent.
        Intent share = shadowOf(shop).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("j11-guide.pdf 12", served(shop, share.getParcelableExtra(Intent.EXTRA_STREAM)));

        choose(shop, files, R.id.open);
        Intent open = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals("j11-guide.pdf 12", served(shop, open.getData()));

        choose(shop, files, R.id.delete);
        assertEquals("Delete Done", ShadowToast.getTextOfLatestToast());
        assertFalse(file.exists());
        // The adapter must already be empty after the delete, without the page being reopened.
        assertEquals(0, files.getAdapter().getCount());

        // back to the shop and again to My downloads: the folder is empty now
        drawer.getMenu().performIdentifierAction(R.id.nav_1000SUBS, 0);
        drawer.getMenu().performIdentifierAction(R.id.nav_userPage, 0);
        Host.idle();
        // With the folder now empty, opening the page again must produce the No data toast.
        assertEquals("No data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFileOpenedFromItsCardGoesAsItsOwnTypeOrSaysNoAppOpensIt() throws Exception {
        zMainActivity main = Host.signIn("j11song@example.com");
        File file = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "j11-song.mp3");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        // The shadow MimeTypeMap answers only for mappings added to it, so the mp3 mapping is
        // registered for the open intent to carry audio/mpeg.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg"); // the phone's types
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menuSubForSub));
        Host.idle();
        Main_Activity shop = Host.open(main, Main_Activity.class);
        ((NavigationView) shop.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_userPage, 0);
        Host.idle();
        ListView files = shop.findViewById(R.id.listdownload);

        // This time the row's card itself, not its menu button, brings up the popup.
        files.getChildAt(0).findViewById(R.id.file_item).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.open));
        Intent open = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("audio/mpeg", open.getType());

        // With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
        // when nothing resolves the intent. The expected outcome of the second open is the toast
        // below.
        shadowOf(shop.getApplication()).checkActivities(true); // no app on the phone plays it
        files.getChildAt(0).findViewById(R.id.file_item).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.open));
        assertEquals("There is no app installed to open this file.", ShadowToast.getTextOfLatestToast());
    }
}
