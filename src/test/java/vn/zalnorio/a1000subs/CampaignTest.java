/*
 * Drives the My campaigns list, the create screen and the campaign detail screen under
 * Robolectric. Each test seeds Firestore documents directly, signs a user in through Host, opens
 * My campaigns from the main menu, and reaches the other screens by clicking; Host.open picks up
 * the activity the previous screen started. Firestore tasks and posted UI work only complete when
 * Host.idle runs the queued work, so every write or click is followed by an idle before its result
 * is read. The asserted prices follow price_on_min 10: per unit, 10 times the minutes plus 20 for
 * subscribers, 10 for likes and comments, and 0 for views.
 */
package vn.zalnorio.a1000subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My campaigns, Create campaign, Campaign detail, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {
    /**
     * One day in milliseconds (86,400,000). The long literal makes daysAgo * DAY in gmt a long
     * product, so 16 days (1,382,400,000 ms) is computed without int overflow.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Shared by the seed and read helpers below; each of them idles after writing or before
     * reading, so a seed is in place before a screen opens.
     */
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();

    @Test
    public void myCampaignsShowsEachStateRemovesOnOkAndOpensARow() {
        // j25run is type 2 with 3 of 10 done, running, started a day ago and with no end; j25done
        // is type 3 with 10 of 10 done, inactive, and ended two days ago.
        seedCampaign("j25run", "j25@example.com", 2, 10, 3, true, 1, null);
        seedCampaign("j25done", "j25@example.com", 3, 10, 10, false, 3, gmt(2));
        zCampaignActivity list = openMyCampaigns("j25@example.com");

        RecyclerView rows = list.findViewById(R.id.camapign_recycler_view);
        // A running campaign shows target, progress and "End: -", because its END_AT is "-". The
        // progress label keeps its two spaces before the number.
        assertEquals("Views, 3 minutes|Target: 10|Progress:  3|End: -", row(rows, 0, R.id.status, R.id.campaign_goal, R.id.campaign_count, R.id.end));
        // A finished campaign (ACTIVE false) shows only "Completed:" with its actual count; the
        // other fields are not read for it.
        assertEquals("Views, 6 minutes|Completed: 10", row(rows, 1, R.id.status, R.id.campaign_count));

        // Removing asks for confirmation first, and nothing is deleted until the dialog's button
        // is pressed.
        rowView(rows, 1).findViewById(R.id.item_remove_button2).performClick();
        Host.idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Ok"
        Host.idle();
        assertEquals("Campaign removed", ShadowToast.getTextOfLatestToast());
        // Both the Firestore document and the adapter row are gone, leaving one row.
        assertFalse(doc("CAMPAIGN", "j25done").exists());
        assertEquals(1, rows.getAdapter().getItemCount());

        // Tapping the remaining row starts zCampaignDetail, which is picked up after the idle.
        rowView(rows, 0).performClick();
        Host.idle();
        zCampaignDetail detail = Host.open(list, zCampaignDetail.class);
        assertEquals("Views, 3 minutes", text(detail, R.id.status));

        // Home/up finishes the list and hands "ads" = "1" back to the screen that opened it.
        list.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(list.isFinishing());
        assertEquals("1", shadowOf(list).getResultIntent().getStringExtra("ads"));
    }

    @Test
    public void createBooksTheCampaignAndItsCoinsInStep() throws Exception {
        // 5000 coins, with the matching USERX key (5000 + 1604).
        seedUser("j26@example.com", 5000);
        // A thumbnail file for this id is what lets the link check succeed.
        video("j26vid-like");
        zCampaignActivity list = openMyCampaigns("j26@example.com");
        zCampaignCreateActivity create = createScreen(list);
        // A short share link with a query string must still yield the bare id j26vid-like, which
        // is checked against VIDEO_ID below.
        checkLink(create, "https://youtu.be/j26vid-like?si=share");
        fill(create, R.id.r_video_2, "10", "3"); // Likes: 10 x (10 x 3 + 10)
        // 10 likes at 3 minutes cost 10 × (10 × 3 + 10) = 400, and the total is shown before
        // anything is booked.
        assertEquals("Total (coins): 400", text(create, R.id.tong_tien).trim());
        confirmCreate(create);

        DocumentSnapshot campaign = only(db.collection("CAMPAIGN").whereEqualTo("EMAIL", "j26@example.com"));
        assertEquals(1L, (long) campaign.getLong("TYPE"));
        assertEquals("j26vid-like", campaign.getString("VIDEO_ID"));
        // The campaign stores its cost as a negative BILL_MONEY, and the payment history records
        // the same negative amount.
        assertEquals(-400L, (long) campaign.getLong("BILL_MONEY"));
        DocumentSnapshot payment = only(db.collection("PAYMENT_HIS").whereEqualTo("EMAIL", "j26@example.com"));
        assertEquals("GET LIKE", payment.getString("SOURCE"));
        assertEquals(-400L, (long) payment.getLong("COINS"));
        // The balance falls 5000 − 400 = 4600.
        assertEquals(4600L, (long) doc("PUPLIC_USER", "j26@example.com").getDouble("COINS").longValue());
        // The key moves with the balance: decoded and trimmed, it reads 4600 + 1604 = 6204.
        assertEquals("6204", new String(Base64.decode(doc("USERX", "j26@example.com").getString("MYKEY"), 0)).trim());
        assertTrue(create.isFinishing());
        // The create screen returns "campaign_parameter" = "1". The list, back in front, then
        // shows the new campaign at row 0 with none done.
        assertEquals("1", shadowOf(create).getResultIntent().getStringExtra("campaign_parameter"));

        RecyclerView rows = list.findViewById(R.id.camapign_recycler_view);
        assertEquals("Likes|Progress:  0", row(rows, 0, R.id.status, R.id.campaign_count));
    }

    @Test
    public void detailShowsTheCampaignAndWhoDidItNewestFirst() {
        // Type 4 (Comments) with 2 of 10 done. The returned START_AT lets the expected "Started"
        // line be built from the exact stored string.
        String startAt = seedCampaign("j27camp", "j27@example.com", 4, 10, 2, true, 1, null);
        // Two history rows for this campaign and one for another campaign; only the first two may
        // be listed.
        history("j27camp", "Bob", "2026.01.02 10:00:00");
        history("j27camp", "Cat", "2026.01.03 10:00:00");
        history("j27other", "Dan", "2026.01.04 10:00:00");
        zCampaignActivity list = openMyCampaigns("j27@example.com");
        rowView(list.findViewById(R.id.camapign_recycler_view), 0).performClick();
        Host.idle();
        zCampaignDetail detail = Host.open(list, zCampaignDetail.class);

        assertEquals("Comments", text(detail, R.id.status));
        // The stored GMT start is shown converted to local time, and local() reproduces that
        // conversion.
        assertEquals("Started: " + local(startAt), text(detail, R.id.start_time));
        assertEquals("Finished: -", text(detail, R.id.finish_time));
        // "Ordered" shows AMOUNT_SET, while target shows AMOUNT_ACTUAL (2) on its own.
        assertEquals("Ordered: 10", text(detail, R.id.actual));
        assertEquals("2", text(detail, R.id.target));
        RecyclerView users = detail.findViewById(R.id.campaign_recycler_view);
        assertEquals(2, users.getAdapter().getItemCount());
        // The later DATETIME comes first, so Cat sits above Bob; Dan, recorded on j27other, is
        // left out.
        assertEquals("Cat", row(users, 0, R.id.item_title));
        assertEquals("Bob", row(users, 1, R.id.item_title));
        // Only the click is exercised here; nothing is asserted after it.
        Host.click(detail, R.id.iv_ads_detail); // the interstitial: the Unity stand-in shows nothing
    }

    /** The radios in their order on screen, each one's label and its cost at 10 x 5 minutes (price_on_min 10). */
    @Test
    public void eachTypeIsLabelledAndCostedAsTheCodeBooksIt() throws Exception {
        // The account needs no seeding, because prices are only read and nothing is booked.
        zCampaignCreateActivity create = createScreen(openMyCampaigns("costs@example.com"));
        // Until a type, count and length are set, the total shows its label with no number.
        assertEquals("Total (coins):", text(create, R.id.tong_tien));
        ((EditText) create.findViewById(R.id.so_luong)).setText("10");
        ((EditText) create.findViewById(R.id.video_length)).setText("5");
        RadioGroup types = create.findViewById(R.id.service_button_group);
        List<String> shown = new ArrayList<>();
        // Each visible radio is checked in child order. Count and minutes are already set, so the
        // total recomputes on the check alone.
        for (int i = 0; i < types.getChildCount(); i++) {
            RadioButton radio = (RadioButton) types.getChildAt(i);
            if (radio.getVisibility() == View.VISIBLE) {
                radio.setChecked(true);
                shown.add(radio.getText() + " " + text(create, R.id.tong_tien).trim());
            }
        }
        // At 10 units × 5 minutes: subscribers 10 × (50 + 20) = 700, likes and comments 10 × (50 +
        // 10) = 600, and every views kind 10 × 50 = 500.
        assertEquals(List.of("Subscribers (subscribe and watch) Total (coins): 700", "Likes Total (coins): 600",
                "Views, 3 minutes Total (coins): 500", "Views, 6 minutes Total (coins): 500",
                "Comments Total (coins): 600", "Views, short watch time Total (coins): 500"), shown);
        // The other_package radio stays hidden, so it is absent from the list above.
        assertEquals(View.GONE, create.findViewById(R.id.other_package).getVisibility());
    }

    @Test
    public void aCampaignUserACreatesIsAnOfferToUserB() throws Exception {
        seedUser("abA@example.com", 5000);
        video("abvid-comment");
        zCampaignCreateActivity create = createScreen(openMyCampaigns("abA@example.com"));
        // The id must be cut before the "&t=" start-time parameter.
        checkLink(create, "https://www.youtube.com/watch?v=abvid-comment&t=42s"); // a link with a start time
        fill(create, R.id.r_subs_1, "10", "3"); // the radio labelled "Comments"
        // The radio id and its label differ, so the label is asserted here.
        assertEquals("Comments", ((RadioButton) create.findViewById(R.id.r_subs_1)).getText().toString());
        confirmCreate(create);
        DocumentSnapshot campaign = only(db.collection("CAMPAIGN").whereEqualTo("EMAIL", "abA@example.com"));
        // Comments are booked as TYPE 4 and paid under "GET COMMENT".
        assertEquals(4L, (long) campaign.getLong("TYPE"));
        assertEquals("abvid-comment", campaign.getString("VIDEO_ID"));
        assertEquals("GET COMMENT", only(db.collection("PAYMENT_HIS").whereEqualTo("EMAIL", "abA@example.com")).getString("SOURCE"));

        // User B signs in, and the main screen's offer list is filtered down to A's entries by
        // owner email.
        zMainActivity b = Host.signIn("abB@example.com");
        RecyclerView offers = b.findViewById(R.id.campaignList);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < offers.getAdapter().getItemCount(); i++) {
            // Entries of campaigns may be null, so those are skipped before reading email.
            if (b.campaigns.get(i) != null && "abA@example.com".equals(b.campaigns.get(i).email)) {
                titles.add(row(offers, i, R.id.txt_title));
            }
        }
        // Exactly one of A's campaigns is offered to B, and its row title is the view_auto string.
        assertEquals(List.of(b.getString(R.string.view_auto)), titles);
    }

    @Test
    public void createRefusesAnEmptyLinkAndAVideoYouTubeDoesNotKnow() throws Exception {
        seedUser("badlink@example.com", 5000);
        zCampaignCreateActivity create = createScreen(openMyCampaigns("badlink@example.com"));
        // Pressing create with an empty link field.
        Host.click(create, R.id.bo_qua);
        assertEquals("Video URL is empty, please paste URL then click CHECK", ShadowToast.getTextOfLatestToast());

        // No thumbnail file exists for this id, so the check fails. The create button is then
        // disabled, so no campaign can come from that link.
        checkLink(create, "https://www.youtube.com/watch?v=no-such-video");
        assertEquals("Invalid input", ShadowToast.getTextOfLatestToast());
        assertFalse(create.findViewById(R.id.bo_qua).isEnabled());

        // a known video checked, then another link typed over it and not checked again
        video("badlinkvid");
        checkLink(create, "https://www.youtube.com/watch?v=badlinkvid");
        fill(create, R.id.r_video_2, "10", "3");
        ((EditText) create.findViewById(R.id.kenh)).setText("https://www.youtube.com/watch?v=badlinkother");
        Host.click(create, R.id.bo_qua);
        // Create is refused, and no CAMPAIGN document is written for the user.
        assertEquals("Bad video URL, please input other video!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(db.collection("CAMPAIGN").whereEqualTo("EMAIL", "badlink@example.com")));
    }

    @Test
    public void tooFewCoinsLeadsToTheStoreAndTheSixthRunningCampaignIsRefused() throws Exception {
        video("limitvid");
        zCampaignActivity list = openMyCampaigns("poor@example.com"); // a new account: 100 coins
        zCampaignCreateActivity create = createScreen(list);
        checkLink(create, "https://www.youtube.com/watch?v=limitvid");
        // This costs 400, while the account holds 100.
        fill(create, R.id.r_video_2, "10", "3");
        Host.click(create, R.id.bo_qua);
        // The balance dialog appears instead of the confirmation.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(create.getString(R.string.error_balance), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // "No": buy coins
        Host.idle();
        // After the idle, the next started activity is the coins store.
        assertEquals(zCoinsActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());

        seedUser("rich@example.com", 50000);
        for (int i = 0; i < 5; i++) {
            // Five running type 1 campaigns with 0 done fill the limit.
            seedCampaign("limit" + i, "rich@example.com", 1, 10, 0, true, 1, null);
        }
        create = createScreen(openMyCampaigns("rich@example.com"));
        checkLink(create, "https://www.youtube.com/watch?v=limitvid");
        fill(create, R.id.r_video_2, "10", "3");
        // The sixth is refused with the limit toast, even though 50,000 coins would pay for it.
        Host.click(create, R.id.bo_qua);
        assertEquals("Campaign reached the limit (max 5 campaigns on processing), please comeback later", ShadowToast.getTextOfLatestToast());
        // Still five, so no sixth document was written.
        assertEquals(5, count(db.collection("CAMPAIGN").whereEqualTo("EMAIL", "rich@example.com")));
    }

    @Test
    public void aCampaignOlderThan15DaysGoesWithItsHistory() {
        // Both are type 0 and running, and only their start age differs. The cut-off therefore
        // lies between 14 and 16 days.
        seedCampaign("old16", "expiry@example.com", 0, 10, 1, true, 16, null);
        seedCampaign("young14", "expiry@example.com", 0, 10, 1, true, 14, null);
        history("old16", "Eve", "2026.01.02 10:00:00");
        history("young14", "Fay", "2026.01.02 10:00:00");
        // Opening the list alone does the clean-up; nothing is clicked.
        zCampaignActivity list = openMyCampaigns("expiry@example.com");
        assertFalse(doc("CAMPAIGN", "old16").exists());
        assertTrue(doc("CAMPAIGN", "young14").exists());
        // The old campaign's history rows are deleted with it, while the young one's stay.
        assertEquals(0, count(db.collection("CAMPAIGN_HIS").whereEqualTo("DOCUMENT_ID", "old16")));
        assertEquals(1, count(db.collection("CAMPAIGN_HIS").whereEqualTo("DOCUMENT_ID", "young14")));
        // Only the young campaign is listed.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.camapign_recycler_view)).getAdapter().getItemCount());
    }

    // ---- the host's part and the seeds

    private static zCampaignActivity openMyCampaigns(String email) {
        // Signs in, then selects the menu item that starts My campaigns.
        zMainActivity main = Host.signIn(email);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menuCampaigns));
        Host.idle();
        return Host.open(main, zCampaignActivity.class);
    }

    private static zCampaignCreateActivity createScreen(zCampaignActivity list) {
        // fab_add starts the create screen.
        Host.click(list, R.id.fab_add);
        return Host.open(list, zCampaignCreateActivity.class);
    }

    /** Pastes the link and checks it; the thumbnail is fetched on AsyncTask's own thread, so the host waits for it. */
    private static void checkLink(zCampaignCreateActivity create, String link) throws InterruptedException {
        ((EditText) create.findViewById(R.id.kenh)).setText(link);
        // gui is the check button. The thumbnail load finishes off the main thread, hence the wait
        // below.
        Host.click(create, R.id.gui);
        ImageView thumbnail = create.findViewById(R.id.img_view);
        View createButton = create.findViewById(R.id.bo_qua);
        // Done when the image view holds a bitmap (the video is known) or the create button was
        // disabled (the check failed). The drawable is read as a BitmapDrawable.
        waitFor(() -> ((BitmapDrawable) thumbnail.getDrawable()).getBitmap() != null || !createButton.isEnabled());
    }

    /**
     * Checks the type radio, then sets count and minutes; the total label follows these fields.
     */
    private static void fill(zCampaignCreateActivity create, int radio, String count, String minutes) {
        ((RadioButton) create.findViewById(radio)).setChecked(true);
        ((EditText) create.findViewById(R.id.so_luong)).setText(count);
        ((EditText) create.findViewById(R.id.video_length)).setText(minutes);
    }

    private static void confirmCreate(zCampaignCreateActivity create) {
        // Create opens the confirmation dialog. Its positive button books the campaign, and the
        // idle lets the writes and the finish land.
        Host.click(create, R.id.bo_qua);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // "OK"
        Host.idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds, running Host.idle each pass so results posted
        // back to the main looper are delivered.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            Host.idle();
        }
        // A last check after the loop, so a timeout fails with this message.
        assertTrue("the background work did not finish", done.getAsBoolean());
    }

    /** An image for this video id on the thumbnail stand-in: YouTube knows the video. */
    private static void video(String id) throws Exception {
        // The directory comes from the youtube.thumbnails.dir system property, default
        // target/youtube-thumbnails; the file is named after the id with .jpg.
        File dir = new File(System.getProperty("youtube.thumbnails.dir", "target/youtube-thumbnails"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, id + ".jpg"))) {
            // A 4 × 3 bitmap is enough, since the test only needs an image to exist for the id.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** A user whose earlier actions left this balance (PUPLIC_USER COINS and the USERX key agree). */
    private void seedUser(String email, int coins) {
        Map<String, Object> user = new HashMap<>();
        user.put("EMAIL", email);
        // NAME is the part before '@'. An email without '@' makes indexOf return -1, and substring
        // then throws.
        user.put("NAME", email.substring(0, email.indexOf('@')));
        user.put("COINS", coins);
        user.put("USERTYPE", 0);
        user.put("ANDROID_ID", "device-" + email);
        db.collection("PUPLIC_USER").document(email).set(user);
        Map<String, Object> key = new HashMap<>();
        // The key holds coins + 1604 as decimal text in Base64; for 5000 that is "6604".
        key.put("MYKEY", Base64.encodeToString(String.valueOf(coins + 1604).getBytes(), Base64.DEFAULT));
        db.collection("USERX").document(email).set(key);
        // Idles so both writes land before any screen reads them.
        Host.idle();
    }

    /** A campaign as zCampaignCreateActivity writes it, started daysAgo days ago; endAt null while it runs. */
    private String seedCampaign(String id, String email, int type, int set, int actual, boolean active, int daysAgo, String endAt) {
        Map<String, Object> c = new HashMap<>();
        c.put("EMAIL", email);
        // START_AT is daysAgo in GMT, and DATE_START_AT below takes its first 10 characters, the
        // yyyy.MM.dd part.
        c.put("START_AT", gmt(daysAgo));
        // END_AT and DATE_END_AT are "-" while the campaign runs.
        c.put("END_AT", endAt == null ? "-" : endAt);
        c.put("AMOUNT_SET", set);
        c.put("AMOUNT_ACTUAL", actual);
        c.put("VIDEO_ID", "vid-" + id);
        c.put("THUMP_URL", "https://img.youtube.com/vi/vid-" + id + "/hqdefault.jpg");
        c.put("TITLE", "-");
        c.put("ACTIVE", active);
        c.put("TYPE", type);
        c.put("LOCKED", false);
        c.put("ICON", "https://example.com/" + id + ".png");
        c.put("DISPLAYNAME", email.substring(0, email.indexOf('@')));
        c.put("DATE_START_AT", gmt(daysAgo).substring(0, 10));
        c.put("DATE_END_AT", endAt == null ? "-" : endAt.substring(0, 10));
        c.put("CUSTOMERS", new ArrayList<>());
        c.put("CUSTOMERS_BYPASS", new ArrayList<>());
        c.put("MIN_WATCHING", 0L);
        c.put("VIDEO_URL", "https://www.youtube.com/watch?v=vid-" + id);
        c.put("VERSIONCODE", 106);
        c.put("TIMER", 3);
        // At 3 minutes the per-unit cost is 30 + 20 = 50 for type 0, 40 for types 1 and 4, and 30
        // otherwise. For example, 10 units of type 2 give −300.
        c.put("BILL_MONEY", -set * (type == 0 ? 50 : type == 1 || type == 4 ? 40 : 30)); // price_on_min 10, 3 minutes
        c.put("BALANCE", 50000);
        db.collection("CAMPAIGN").document(id).set(c);
        Host.idle();
        // Returned so a caller can expect exactly the stored start string.
        return (String) c.get("START_AT");
    }

    /** A task some user did on the campaign, as zWebViewActivity records it. */
    private void history(String campaignId, String name, String dateTime) {
        Map<String, Object> h = new HashMap<>();
        h.put("MYNAME", name);
        h.put("MYICON", "https://example.com/" + name + ".png");
        h.put("DATETIME", dateTime);
        h.put("DOCUMENT_ID", campaignId);
        // document() gives an auto id, so many history rows can exist per campaign; they are tied
        // to it only by DOCUMENT_ID.
        db.collection("CAMPAIGN_HIS").document().set(h);
        Host.idle();
    }

    private static String gmt(int daysAgo) {
        // The time part uses dots (HH.mm.ss), and local() parses the same pattern.
        SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
        f.setTimeZone(TimeZone.getTimeZone("gmt"));
        // Now minus daysAgo × DAY; 0 gives the current instant.
        return f.format(new Date(System.currentTimeMillis() - daysAgo * DAY));
    }

    private static String local(String gmt) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
            f.setTimeZone(TimeZone.getTimeZone("gmt"));
            // toLocaleString formats in the JVM's default locale and time zone, which is what the
            // detail screen's start line is expected to show.
            return f.parse(gmt).toLocaleString();
        } catch (java.text.ParseException e) {
            // A string outside the pattern fails the test rather than returning null.
            throw new AssertionError(e);
        }
    }

    private DocumentSnapshot doc(String collection, String id) {
        Task<DocumentSnapshot> task = db.collection(collection).document(id).get();
        Host.idle();
        // getResult is read after the idle; a task still incomplete at that point throws
        // IllegalStateException.
        return task.getResult();
    }

    private static int count(Query query) {
        Task<QuerySnapshot> task = query.get();
        Host.idle();
        return task.getResult().size();
    }

    private static DocumentSnapshot only(Query query) {
        Task<QuerySnapshot> task = query.get();
        Host.idle();
        // Exactly one match is required, so a stray second document for the email fails here.
        assertEquals(1, task.getResult().size());
        return task.getResult().getDocuments().get(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View rowView(RecyclerView list, int position) {
        // Measures and lays out the list at 1080 × 20000, so every row these tests use gets a
        // bound view holder; findViewHolderForAdapterPosition returns null for rows not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String row(RecyclerView list, int position, int... ids) {
        View row = rowView(list, position);
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            // Texts are joined with "|" in the order of ids, with no separator before the first.
            texts.append(texts.length() > 0 ? "|" : "").append(((TextView) row.findViewById(id)).getText());
        }
        return texts.toString();
    }
}
