/*
 * Checks the orders flow through the Main_Activity shell: the live My orders list, order creation
 * and its payment, link parsing, refusals, and an order's detail screen. Orders and users are
 * seeded through FeedTest and ShellTest helpers, and results are read back from Firestore.
 * createOrder and send are reused by the tests: createOrder leaves the create screen ready to
 * send, and send returns the toast the send produced.
 */
package vn.zalnorio.a1000subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.zalnorio.a1000subs.FeedTest.order;
import static vn.zalnorio.a1000subs.FeedTest.query;
import static vn.zalnorio.a1000subs.FeedTest.thumbnail;
import static vn.zalnorio.a1000subs.ShellTest.await;
import static vn.zalnorio.a1000subs.ShellTest.dialog;
import static vn.zalnorio.a1000subs.ShellTest.doc;
import static vn.zalnorio.a1000subs.ShellTest.openShell;
import static vn.zalnorio.a1000subs.ShellTest.seed;
import static vn.zalnorio.a1000subs.ShellTest.text;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import java.io.IOException;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My orders, creating an order and an order's detail, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    static String rows(Main_Activity shell, int listId) {
        // populateItems makes the list create a child for every adapter item, even those off
        // screen, so the returned text covers all rows.
        ListView list = shell.findViewById(listId);
        shadowOf(list).populateItems();
        return text(list);
    }

    /** My orders (the shell's first tab) -> the add button -> the create-order screen with a pasted link. */
    static CampaignActivity createOrder(Main_Activity shell, String videoId) {
        // The add button starts CampaignActivity; Host.open fails if anything else was started.
        Host.click(shell, R.id.c_submain_fab);
        CampaignActivity create = Host.open(shell, CampaignActivity.class);
        // The user copies the video's link in YouTube, then pastes it here.
        ((ClipboardManager) create.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", "https://www.youtube.com/watch?v=" + videoId));
        // This button reads the clipboard, so the clip must be set before the click.
        Host.click(create, R.id.button);
        // Returns only once the send button is enabled, so callers can send right away.
        await(() -> create.findViewById(R.id.button5).isEnabled());
        return create;
    }

    static String send(CampaignActivity create) {
        Host.click(create, R.id.button5);
        // If the click shows no toast, this returns an earlier toast, so callers compare against
        // specific texts.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * With 3 of 10 finished, the row shows 30% (3/10). Raising ORDER_FINISHED to 10 changes the
     * row to Done without reopening, through the live listener.
     */
    @Test
    public void myOrdersListTheUsersSubsOrdersLive() {
        order("j7order", "j7vid", "j7user@example.com", "2020.01.01", "10.00.00", 10);
        FirebaseFirestore.getInstance().collection("1000SUBS_ORDER").document("j7order").update("ORDER_FINISHED", 3);
        Main_Activity shell = openShell("j7user@example.com");
        String rows = rows(shell, R.id.listview_campaign);
        assertTrue(rows, rows.contains("https://youtu.be/j7vid\nAmount 10 Units\n"));
        assertTrue(rows, rows.contains("In processing 30% (3/10)."));
        assertTrue(rows, rows.contains("Increase SUBS"));

        FirebaseFirestore.getInstance().collection("1000SUBS_ORDER").document("j7order").update("ORDER_FINISHED", 10);
        Host.idle();
        assertTrue(rows(shell, R.id.listview_campaign).contains("Done"));
    }

    /**
     * The orders row must survive recreation twice: once on the first tab and once after switching
     * to the feed tab.
     */
    @Test
    public void myOrdersComeBackWhenThePhoneTurns() throws IOException {
        thumbnail("j7turnvid");
        order("j7turn", "j7turnvid", "j7turn@example.com", "2020.01.01", "10.00.00", 10);
        zMainActivity main = Host.signIn("j7turn@example.com");
        shadowOf(main).clickMenuItem(R.id.menuSubForSub);
        Host.idle();
        // Built through its controller, not Host.open, because recreate() needs the controller.
        ActivityController<Main_Activity> shell =
                Robolectric.buildActivity(Main_Activity.class, shadowOf(main).getNextStartedActivity()).setup();
        Host.idle();
        shell.recreate(); // Android recreates the turned screen and the fragments it held
        Host.idle();
        assertTrue(rows(shell.get(), R.id.listview_campaign).contains("https://youtu.be/j7turnvid"));

        Host.click(shell.get(), R.id.navigation_home); // the feed tab, turned again
        shell.recreate();
        Host.idle();
        assertTrue(rows(shell.get(), R.id.listview_campaign).contains("https://youtu.be/j7turnvid"));
    }

    /**
     * Starts from 1000 coins. A subscriber order of 5 costs 500 and a view-time order of 2 minutes
     * costs 200. That leaves 300 coins, and the two payment entries sum to -700.
     */
    @Test
    public void createsASubsAndAViewTimeOrderAndPaysForThem() throws IOException {
        thumbnail("j8vid");
        seed("PUPLIC_USER", "j8user@example.com", "EMAIL", "j8user@example.com", "COINS", 1000, "locked", false);
        Main_Activity shell = openShell("j8user@example.com");

        CampaignActivity create = createOrder(shell, "j8vid");
        Host.click(create, R.id.radioButton4);
        // A subscriber order at the screen's starting amount, which the checks below store as
        // ORDER_COUNT 5.
        assertEquals("500", ((TextView) create.findViewById(R.id.textView28)).getText().toString());
        send(create);
        AlertDialog confirm = dialog(create, "- Increase SUBS.");
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Successfully to create campaign INC SUBS for 5 items"));
        assertTrue(create.isFinishing());

        create = createOrder(shell, "j8vid");
        // A new create screen starts with view time selected, which is why this order needs no
        // radio click.
        assertTrue(((android.widget.RadioButton) create.findViewById(R.id.radioButtonViewTime)).isChecked());
        ((EditText) create.findViewById(R.id.editText2)).setText("2");
        assertEquals("200", ((TextView) create.findViewById(R.id.textView28)).getText().toString());
        send(create);
        dialog(create, "- Increase VIEWTIME.").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();

        assertEquals(300L, (long) doc("PUPLIC_USER", "j8user@example.com").getLong("COINS"));
        List<DocumentSnapshot> orders = query("1000SUBS_ORDER", "EMAIL", "j8user@example.com");
        assertEquals(2, orders.size());
        for (DocumentSnapshot o : orders) {
            boolean subs = !o.getBoolean("ONLY_VIEW");
            assertEquals("j8vid", o.getString("YOUTUBE_ID"));
            assertEquals(5L, (long) o.getLong("ORDER_COUNT"));
            assertEquals(1L, (long) o.getLong("ACTIVE"));
            // Subscriber orders store VIEW_TIME_SET 1, and view-time orders store the minutes
            // entered, here 2.
            assertEquals(subs ? 1L : 2L, (long) o.getLong("VIEW_TIME_SET"));
        }
        List<DocumentSnapshot> paid = query("PAYMENT_HIS", "EMAIL", "j8user@example.com");
        assertEquals(2, paid.size());
        assertEquals(-700L, paid.get(0).getLong("COINS") + paid.get(1).getLong("COINS"));
        assertTrue(rows(shell, R.id.listview_campaign).contains("https://youtu.be/j8vid"));
    }

    /**
     * A shared URI with a share parameter, and plain text with words before the link and a start
     * time, both give the bare video id. An edited link with no YouTube id is refused before any
     * confirmation. Clearing the minutes still gives a subscriber order stored with VIEW_TIME_SET
     * 1.
     */
    @Test
    public void aPastedLinkGivesItsVideoIdAndAnEditedLinkWithNoneIsRefused() throws IOException {
        thumbnail("j8linkvid");
        seed("PUPLIC_USER", "j8link@example.com", "EMAIL", "j8link@example.com", "COINS", 1000, "locked", false);
        Main_Activity shell = openShell("j8link@example.com");
        Host.click(shell, R.id.c_submain_fab);
        CampaignActivity create = Host.open(shell, CampaignActivity.class);
        ClipboardManager clipboard = (ClipboardManager) create.getSystemService(Context.CLIPBOARD_SERVICE);
        TextView videoId = create.findViewById(R.id.textView10);
        // shared from YouTube as a link (a URI) with its share parameter
        clipboard.setPrimaryClip(ClipData.newRawUri("link", Uri.parse("https://youtu.be/j8linkvid?si=share")));
        Host.click(create, R.id.button);
        assertEquals("j8linkvid", videoId.getText().toString());
        // copied as text after other words, with a start time
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "Watch: https://www.youtube.com/watch?v=j8linkvid&t=42"));
        Host.click(create, R.id.button);
        assertEquals("j8linkvid", videoId.getText().toString());
        await(() -> create.findViewById(R.id.button5).isEnabled());

        EditText link = create.findViewById(R.id.editText);
        link.setText("https://example.com/j8linkvid");
        assertEquals("Can't detect YOUTUBE link, input new link", send(create));
        // A null dialog means no confirmation was shown for the refused link.
        assertEquals(null, dialog(create, "Confirm"));

        // a view-time order's minutes cleared, then a subscriber order made
        link.setText("https://youtu.be/j8linkvid");
        ((EditText) create.findViewById(R.id.editText2)).setText("");
        Host.click(create, R.id.radioButton4);
        send(create);
        dialog(create, "- Increase SUBS.").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        List<DocumentSnapshot> orders = query("1000SUBS_ORDER", "EMAIL", "j8link@example.com");
        assertEquals(1, orders.size());
        assertEquals("j8linkvid", orders.get(0).getString("YOUTUBE_ID"));
        assertEquals(1L, (long) orders.get(0).getLong("VIEW_TIME_SET"));
    }

    /**
     * Amounts below 5 or above 50 are refused. An amount of 5 is in range but costs more than a
     * new account's 100 coins. None of the three creates an order, and the balance stays at 100.
     */
    @Test
    public void ordersOutOfRangeOrCostingMoreThanTheBalanceAreRefused() throws IOException {
        thumbnail("j8poorvid");
        Main_Activity shell = openShell("j8poor@example.com"); // a new user: 100 coins
        CampaignActivity create = createOrder(shell, "j8poorvid");
        Host.click(create, R.id.radioButton4);
        EditText count = create.findViewById(R.id.editText3);
        count.setText("4");
        assertEquals("Amount is out of range, please input number from 5-50", send(create));
        count.setText("51");
        assertEquals("Amount is out of range, please input number from 5-50", send(create));
        count.setText("5");
        assertEquals("Your amount of coins is small, please get more coins. ", send(create));
        assertEquals(null, dialog(create, "Confirm"));

        assertEquals(0, query("1000SUBS_ORDER", "EMAIL", "j8poor@example.com").size());
        assertEquals(100L, (long) doc("PUPLIC_USER", "j8poor@example.com").getLong("COINS"));
    }

    /**
     * With 2 of 10 finished, the detail screen shows 20%. IS_SUBS "1" lists a subscriber as Ok;
     * "0" lists them as not OK, with 110 coins sent back.
     */
    @Test
    public void orderDetailShowsProgressAndWhoSubscribed() {
        order("j9order", "j9vid", "j9user@example.com", "2020.01.01", "10.00.00", 10);
        FirebaseFirestore.getInstance().collection("1000SUBS_ORDER").document("j9order").update("ORDER_FINISHED", 2);
        seed("1000SUBS_SUBS_TO", "j9subOne", "ORDER_DOCUMENT_ID", "j9order", "MYCHANNEL_TITLE", "Chan One",
                "MYCHANNEL_ICON_URL", "", "IS_SUBS", "1", "IS_REPAYMENT", false, "MYEMAIL", "one@example.com");
        seed("1000SUBS_SUBS_TO", "j9subTwo", "ORDER_DOCUMENT_ID", "j9order", "MYCHANNEL_TITLE", "Chan Two",
                "MYCHANNEL_ICON_URL", "", "IS_SUBS", "0", "IS_REPAYMENT", false, "MYEMAIL", "two@example.com");
        Main_Activity shell = openShell("j9user@example.com");
        ListView list = shell.findViewById(R.id.listview_campaign);
        shadowOf(list).populateItems();
        // The list has only this order, so its first child is the order's card; clicking it opens
        // the detail screen.
        list.getChildAt(0).findViewById(R.id.cardview).performClick();
        Host.idle();

        Campaign_User_SubsActivity detail = Host.open(shell, Campaign_User_SubsActivity.class);
        assertEquals("Video j9vid", ((TextView) detail.findViewById(R.id.textView138)).getText().toString());
        assertEquals("Increase SUBS", ((TextView) detail.findViewById(R.id.textView140)).getText().toString());
        assertEquals("In processing 20% (2/10 completed)...", ((TextView) detail.findViewById(R.id.textView139)).getText().toString());
        ListView subs = detail.findViewById(R.id.listView);
        shadowOf(subs).populateItems();
        String rows = text(subs);
        assertTrue(rows, rows.contains("Chan One\nSubscribe Ok"));
        assertTrue(rows, rows.contains("Chan Two\nSubscribe NOT OK, 110 COINS sent you, please go to 'Get Coins' to get it"));
    }
}
