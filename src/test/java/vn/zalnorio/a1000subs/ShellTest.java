/*
 * Covers Main_Activity, the drawer shell opened from the main screen's "Sub for sub" item: the
 * account header and live coin count, logout, start while offline, the locked-account and
 * maintenance dialogs triggered by Firestore changes, and the periodic bonus, whose period is the
 * bonus_date field of PUPLIC_CONF/CONFIG. The static helpers are package-visible, so other tests
 * in this package can reuse them. seed writes a user document before openShell, so the shell reads
 * that state when it starts; dialog then finds what the shell showed. Tests that change the shared
 * CONFIG document restore it in a finally block, because every later test reads the same document.
 */
package vn.zalnorio.a1000subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import vn.zalnorio.a1000subs.ui.login.LoginActivity;

/** Main_Activity, the drawer shell, and its periodic bonus, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /** From the launcher: sign in, then the main screen's options menu item "Sub for sub". */
    static Main_Activity openShell(String email) {
        // Uses clickMenuItem on the shadow, which goes through the activity's own menu handling,
        // unlike the direct onOptionsItemSelected calls elsewhere.
        zMainActivity main = Host.signIn(email);
        shadowOf(main).clickMenuItem(R.id.menuSubForSub);
        Host.idle();
        return Host.open(main, Main_Activity.class);
    }

    /** Lets the app's background loads (thumbnails) finish, then runs what they posted. */
    static void await(BooleanSupplier done) {
        // Polls up to 300 rounds of 20 ms, about six seconds in all, stopping as soon as the
        // condition holds.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            try {
                // The sleep gives background threads time to finish; Host.idle then runs what they
                // posted to the main thread.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            Host.idle();
        }
        // Checks again after the loop, so a condition first met on the last round still passes and
        // a timeout fails with a message.
        assertTrue("timed out", done.getAsBoolean());
    }

    static DocumentSnapshot doc(String collection, String id) {
        // getResult below needs the read to have finished, which is why the idle comes first.
        Task<DocumentSnapshot> task = FirebaseFirestore.getInstance().collection(collection).document(id).get();
        Host.idle();
        return task.getResult();
    }

    /**
     * The arguments alternate field name and value: seed("X", "id", "COINS", 100) writes
     * {COINS=100}. An odd count throws at i + 1, and set replaces the whole document, so any field
     * not listed is dropped.
     */
    static void seed(String collection, String id, Object... fieldsAndValues) {
        Map<String, Object> fields = new HashMap<>();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            fields.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        FirebaseFirestore.getInstance().collection(collection).document(id).set(fields);
        Host.idle();
    }

    /**
     * Unlike PagesTest.texts, this keeps hidden views and ends every text with a newline, so a
     * search can cover a dialog's title, message and buttons at once.
     */
    static String text(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The dialog showing over this activity whose texts contain this text, or null. */
    static AlertDialog dialog(Activity owner, String containing) {
        // The shown-dialogs list keeps dialogs that have since been dismissed, hence the isShowing
        // check below.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            // Unwraps the wrapper contexts a dialog builds around its activity until it reaches
            // the owner or a plain context, so dialogs of another shell open in the same test are
            // skipped.
            while (c instanceof ContextWrapper && c != owner) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c == owner && d instanceof AlertDialog && d.isShowing()
                    && text(d.getWindow().getDecorView()).contains(containing)) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /**
     * Formats in the default time zone, in the same pattern as the seeded lasttime field.
     */
    private static String lasttime(long millis) {
        return new SimpleDateFormat("yyyy.MM.dd:HH.mm.ss").format(new Date(millis));
    }

    @Test
    public void shellShowsTheAccountAndLiveBalanceLocksAndLogsOut() {
        Main_Activity shell = openShell("j2user@example.com");
        NavigationView nav = shell.findViewById(R.id.nav_view);
        assertEquals("j2user@example.com", ((TextView) nav.getHeaderView(0).findViewById(R.id.emailTop)).getText().toString());
        TextView coins = shell.findViewById(R.id.subCountTOP);
        // A fresh account shows 100 coins.
        assertEquals("100", coins.getText().toString());

        // A server-side change reaches the shell through its listener once idled; 1234 is shown
        // with grouping as "1,234".
        FirebaseFirestore.getInstance().collection("PUPLIC_USER").document("j2user@example.com").update("COINS", 1234);
        Host.idle();
        assertEquals("1,234", coins.getText().toString());

        // Logging out from the drawer starts LoginActivity and finishes the shell.
        nav.getMenu().performIdentifierAction(R.id.nav_logOut, 0);
        Host.idle();
        assertNotNull(Host.open(shell, LoginActivity.class));
        assertTrue(shell.isFinishing());
    }

    @Test
    public void lockedAccountIsToldAndClosed() {
        Main_Activity shell = openShell("j2locked@example.com");
        // Setting locked while the shell is open is enough to raise the warning, without reopening
        // it.
        FirebaseFirestore.getInstance().collection("PUPLIC_USER").document("j2locked@example.com").update("locked", true);
        Host.idle();
        AlertDialog warning = dialog(shell, "blocked by admin");
        assertNotNull(warning);
        // The negative button closes the warning and finishes the shell.
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertTrue(shell.isFinishing());
    }

    @Test
    public void visitOnAnEarlierDayOffersTheBonusAndOkCreditsIt() {
        // lasttime exactly 24 hours ago falls on an earlier calendar day, which under the DAILY
        // setting earns a bonus.
        seed("PUPLIC_USER", "j3user@example.com", "EMAIL", "j3user@example.com", "COINS", 100,
                "lasttime", lasttime(System.currentTimeMillis() - 24L * 3600 * 1000), "locked", false);
        Main_Activity shell = openShell("j3user@example.com");
        AlertDialog bonus = dialog(shell, "Click OK to get 10 Coins");
        assertNotNull(bonus);
        // On the bonus dialog the OK choice is the negative button.
        bonus.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();

        assertEquals("+10 COINS", ShadowToast.getTextOfLatestToast());
        DocumentSnapshot user = doc("PUPLIC_USER", "j3user@example.com");
        assertEquals(110L, (long) user.getLong("COINS"));
        // After crediting, bonus_date holds today's date in yyyy.MM.dd form.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), user.getString("bonus_date"));
        assertEquals("110", ((TextView) shell.findViewById(R.id.subCountTOP)).getText().toString());
    }

    @Test
    public void bonusIsOfferedOncePerPeriodAndNotForAnEarlierVisitToday() {
        // Earlier today (DAILY bonus in the config): nothing to offer.
        String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date()) + ":00.00.00";
        seed("PUPLIC_USER", "j3today@example.com", "EMAIL", "j3today@example.com", "COINS", 100,
                "lasttime", today, "locked", false);
        assertNull(dialog(openShell("j3today@example.com"), "new bonus"));

        // Yesterday: offered and taken once; the next visit the same day offers nothing.
        seed("PUPLIC_USER", "j3again@example.com", "EMAIL", "j3again@example.com", "COINS", 100,
                "lasttime", lasttime(System.currentTimeMillis() - 24L * 3600 * 1000), "locked", false);
        dialog(openShell("j3again@example.com"), "new bonus").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        // Opening a second shell the same day shows no offer, and the balance stays at 110,
        // credited once.
        assertNull(dialog(openShell("j3again@example.com"), "new bonus"));
        assertEquals(110L, (long) doc("PUPLIC_USER", "j3again@example.com").getLong("COINS"));
    }

    @Test
    public void aWeeklyBonusIsNotOfferedAgainOnAnotherDayOfTheSameWeek() {
        // Another day of this week and year: yesterday, or tomorrow when yesterday is not.
        Calendar today = Calendar.getInstance();
        // Tries yesterday first; if that lands in another week or year, adding 2 days gives
        // tomorrow. With a locale whose week starts on Monday, a Monday today makes yesterday fall
        // in last week, so Tuesday is used.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        if (day.get(Calendar.WEEK_OF_YEAR) != today.get(Calendar.WEEK_OF_YEAR) || day.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
            day.add(Calendar.DAY_OF_MONTH, 2);
        }
        seed("PUPLIC_USER", "j3week@example.com", "EMAIL", "j3week@example.com", "COINS", 100,
                "lasttime", lasttime(day.getTimeInMillis()), "locked", false);
        // The config change must be in place before openShell, since the shell reads the period
        // when it starts.
        FirebaseFirestore.getInstance().collection("PUPLIC_CONF").document("CONFIG").update("bonus_date", "WEEKLY");
        Host.idle();
        try {
            assertNull(dialog(openShell("j3week@example.com"), "new bonus"));
        } finally {
            // Restores DAILY even if the assertion failed, because the other bonus tests expect
            // it.
            FirebaseFirestore.getInstance().collection("PUPLIC_CONF").document("CONFIG").update("bonus_date", "DAILY");
            Host.idle();
        }
    }

    @Test
    public void theShellOpensOfflineAndLeavesTheAccountAsItIs() {
        zMainActivity main = Host.signIn("j2offline@example.com");
        // With the network off, the account's reads fail, yet the header's address still shows and
        // the shell stays open.
        FirebaseFirestore.getInstance().disableNetwork(); // the account's reads fail
        try {
            shadowOf(main).clickMenuItem(R.id.menuSubForSub);
            Host.idle();
            Main_Activity shell = Host.open(main, Main_Activity.class);
            NavigationView nav = shell.findViewById(R.id.nav_view);
            assertEquals("j2offline@example.com", ((TextView) nav.getHeaderView(0).findViewById(R.id.emailTop)).getText().toString());
            assertFalse(shell.isFinishing());
        } finally {
            // Network access is restored in finally, so later tests can reach Firestore.
            FirebaseFirestore.getInstance().enableNetwork();
            Host.idle();
        }
    }

    @Test
    public void maintenanceModeLetsAnAdminContinueAndLogsAUserOut() {
        Main_Activity user = openShell("j2maint@example.com");
        // Two shells are open at once, which is why dialog filters by owning activity.
        Main_Activity admin = openShell("admin@example.com");
        assertTrue(admin.isAdmin);
        assertFalse(user.isAdmin);
        // Turning SYS_READY off reaches both open shells: the admin is offered to continue, the
        // user only to exit.
        FirebaseFirestore.getInstance().collection("PUPLIC_CONF").document("CONFIG").update("SYS_READY", false);
        Host.idle();
        try {
            AlertDialog continueDialog = dialog(admin, "Press Ok to continue...");
            AlertDialog exitDialog = dialog(user, "Press Ok to exits");
            assertNotNull(continueDialog);
            assertNotNull(exitDialog);

            // The admin continues with the positive button and the shell stays open.
            continueDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Host.idle();
            assertFalse(admin.isFinishing());
            exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Logout
            Host.idle();
            // The user's negative button signs out of Firebase Auth, opens the login screen and
            // finishes the shell.
            assertNull(FirebaseAuth.getInstance().getCurrentUser());
            assertNotNull(Host.open(user, LoginActivity.class));
            assertTrue(user.isFinishing());
        } finally {
            // Maintenance mode is switched off again in finally, because the CONFIG document is
            // shared with later tests.
            FirebaseFirestore.getInstance().collection("PUPLIC_CONF").document("CONFIG").update("SYS_READY", true);
            Host.idle();
        }
    }
}
