/*
 * Drives the app's informational screens, sign-up, the YouTube test and player screens, and the
 * First/Second navigation, all from a signed-in main screen under Robolectric. Most tests sign in
 * through Host, select an options item on zMainActivity through fromMenu, and take the activity
 * that item started from Host.open. drawerItem goes one step further: it opens the drawer shell
 * and fires one of its navigation items. texts flattens a view tree into its visible strings, so
 * assertions can look for a page's text without knowing its layout. Host.idle follows every action
 * so that posted work and listeners have run before the next assertion.
 */
package vn.zalnorio.a1000subs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import vn.zalnorio.a1000subs.ui.login.LoginActivity;

/** The static pages, sign-up, the YouTube screens and the First/Second pages. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /** Every text the view shows. */
    private static List<String> texts(View view) {
        // Walks depth-first, with a view's own text before its children's, so the list follows the
        // page's layout order; callers only test containment, so duplicates do no harm.
        List<String> texts = new ArrayList<>();
        // isShown needs the view and every ancestor to be visible, so text inside a hidden
        // container is left out even though the walk still reaches it.
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // Groups are descended whether shown or not; their hidden TextViews are then dropped by
        // the isShown check above.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Generic over the expected activity class, so callers get the typed screen back without a
     * cast.
     */
    private static <T extends Activity> T fromMenu(zMainActivity main, int item, Class<T> type) {
        // Calls the handler directly with a fake item that carries only the id, so the options
        // menu never has to be inflated or shown.
        main.onOptionsItemSelected(new RoboMenuItem(item));
        // Idles before the lookup, so anything the handler posted has already run when the started
        // activity is taken.
        Host.idle();
        return Host.open(main, type);
    }

    /**
     * Every drawer test starts from the "Sub for sub" item, because the drawer lives in
     * Main_Activity and not on the main screen.
     */
    private static Main_Activity drawerItem(zMainActivity main, int item) {
        Main_Activity shell = fromMenu(main, R.id.menuSubForSub, Main_Activity.class);
        ((NavigationView) shell.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Without this idle, the fragment change from the navigation callback would not yet have
        // happened when the caller checks titles or texts.
        Host.idle();
        return shell;
    }

    @Test
    public void policyAndAboutPagesShowTheirTexts() {
        // Each test signs in with its own address, so account documents written by one test cannot
        // change what another sees.
        zMainActivity main = Host.signIn("j12pages@example.com");
        String policy = main.getString(R.string.policy_text);
        // The expected text comes from the string resource, so the assertion follows the resource
        // instead of copying its wording.
        zPolicyActivity policyPage = fromMenu(main, R.id.menuPolicy, zPolicyActivity.class);
        assertTrue(texts(policyPage.findViewById(android.R.id.content)).contains(policy));
        Host.click(policyPage, R.id.support_link);
        Intent mail = shadowOf(policyPage).getNextStartedActivity();
        // message/rfc822 is the MIME type for an email message, so this checks that the support
        // link starts an email intent and not a web link.
        assertEquals("message/rfc822", mail.getType());
        // Only the first recipient is checked; EXTRA_EMAIL is an array.
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        About_Activity about = fromMenu(main, R.id.menuAbout, About_Activity.class);
        assertTrue(texts(about.findViewById(android.R.id.content)).contains("Version 11.1.4"));

        // The same policy text is also reachable as the drawer's nav_sales item, which sets the
        // header's userName to "Policy".
        Main_Activity shell = drawerItem(main, R.id.nav_sales);
        assertEquals("Policy", ((TextView) shell.findViewById(R.id.userName)).getText().toString());
        assertTrue(texts(shell.findViewById(R.id.nav_host_fragment)).contains(policy));
    }

    /** From the launcher: the login screen's sign-up link. */
    private static SignupActivity signUpScreen() {
        // setup runs create, start and resume, so the login screen is fully up before its links
        // are clicked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Host.idle();
        // Taking the picker's intent off the queue of started activities leaves the sign-up screen
        // as the next one for Host.open.
        shadowOf(login).getNextStartedActivity(); // the account picker, left unanswered
        Host.click(login, R.id.signup_link);
        return Host.open(login, SignupActivity.class);
    }

    /**
     * The fields are filled with setText and the button is clicked straight away, so each call is
     * one complete attempt whose outcome is the latest toast.
     */
    private static void signUp(SignupActivity signup, String email, String password, String repeat) {
        ((EditText) signup.findViewById(R.id.signupEmail)).setText(email);
        ((EditText) signup.findViewById(R.id.signupPassword)).setText(password);
        ((EditText) signup.findViewById(R.id.repeatpassware)).setText(repeat);
        Host.click(signup, R.id.signupbtn);
    }

    @Test
    public void signingUpCreatesTheUser() {
        SignupActivity signup = signUpScreen();
        // Matching six-character passwords pass every check the screen makes.
        signUp(signup, "j31new@example.com", "secret1", "secret1");
        assertEquals("Signup Ok. User created.", ShadowToast.getTextOfLatestToast());
        assertTrue(signup.isFinishing());
    }

    @Test
    public void signUpRefusesAnEmptyFieldAMismatchAndAShortPassword() {
        // One screen is reused for four attempts, and each result is read from the latest toast,
        // so every attempt has to raise a toast of its own for the checks to tell them apart.
        SignupActivity signup = signUpScreen();
        signUp(signup, "", "secret1", "secret1");
        assertEquals("Request email", ShadowToast.getTextOfLatestToast());
        signUp(signup, "j31rules@example.com", "", "");
        assertEquals("Request password", ShadowToast.getTextOfLatestToast());
        signUp(signup, "j31rules@example.com", "secret1", "secret2");
        assertEquals("Password and Repeat password is not match", ShadowToast.getTextOfLatestToast());
        // A three-character password that matches its repeat gets past the empty and mismatch
        // checks, and is refused with the authentication failure message instead.
        signUp(signup, "j31rules@example.com", "abc", "abc");
        assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theYoutubeScreensOpenFromTheMainMenu() {
        zMainActivity main = Host.signIn("j32youtube@example.com");
        Youtube_Activity test = fromMenu(main, R.id.menuYoutubeTest, Youtube_Activity.class);
        // The URL field is left as the layout fills it, so extraction works on that preset value
        // and yields this id.
        Host.click(test, R.id.extract_button);
        assertEquals("LbkRAj4XWWE", ((TextView) test.findViewById(R.id.video_id_view)).getText().toString());
        Host.click(test, R.id.s1_auth);
        assertEquals("Init...", ((TextView) test.findViewById(R.id.status_view)).getText().toString());
        // The first press shows "Init..." and asks for GET_ACCOUNTS under request code 1003;
        // Host.answerPermissions then replies to that request.
        assertEquals(1003, shadowOf(test).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] {Manifest.permission.GET_ACCOUNTS},
                shadowOf(test).getLastRequestedPermission().requestedPermissions);
        // On denial a toast explains why, and no account is chosen.
        Host.answerPermissions(test, false);
        assertEquals("Permission Required if granted then check internet connection",
                ShadowToast.getTextOfLatestToast());
        assertNull(test.credential.getSelectedAccountName());
        // A second press with the permission granted picks the signed-in address, the same account
        // the next test removes from AccountManager.
        Host.click(test, R.id.s1_auth);
        Host.answerPermissions(test, true);
        assertEquals("j32youtube@example.com", test.credential.getSelectedAccountName());

        YoutubeSubsActivity player = fromMenu(main, R.id.menuYoutubePlayer, YoutubeSubsActivity.class);
        // Checks only that the player screen built an action bar and kept the options menu it was
        // given.
        assertNotNull(player.getActionBar());
        assertNotNull(player.optionsMenu);
    }

    @Test
    public void anAccountNoLongerOnThePhoneIsPickedAgain() {
        zMainActivity main = Host.signIn("j32gone@example.com");
        Youtube_Activity test = fromMenu(main, R.id.menuYoutubeTest, Youtube_Activity.class);
        // The user has since removed the signed-in account from the phone.
        AccountManager.get(test).removeAccountExplicitly(new Account("j32gone@example.com", "com.google"));
        Host.click(test, R.id.s1_auth);
        Host.answerPermissions(test, true);
        // With the account gone, authorize, token check and video list each start an activity for
        // result with code 1000, the account picker again. Each getNextStartedActivityForResult
        // call consumes one request, so three reads in a row show that all three buttons do it.
        assertEquals(1000, shadowOf(test).getNextStartedActivityForResult().requestCode);
        Host.click(test, R.id.s2_check_token);
        assertEquals(1000, shadowOf(test).getNextStartedActivityForResult().requestCode);
        Host.click(test, R.id.s3_video_list);
        assertEquals(1000, shadowOf(test).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void videoIdsComeFromWatchAndShortLinks() {
        zMainActivity main = Host.signIn("j32ids@example.com");
        Youtube_Activity test = fromMenu(main, R.id.menuYoutubeTest, Youtube_Activity.class);
        EditText url = test.findViewById(R.id.video_url_edittext);
        TextView id = test.findViewById(R.id.video_id_view);
        // For a watch link the id is the v query parameter, here J32watch001.
        url.setText("https://www.youtube.com/watch?v=J32watch001");
        Host.click(test, R.id.extract_button);
        assertEquals("J32watch001", id.getText().toString());
        // For a youtu.be short link the id is the path after the host.
        url.setText("https://youtu.be/J32short01");
        Host.click(test, R.id.extract_button);
        assertEquals("J32short01", id.getText().toString());
        // A link from any other host leaves the id view empty instead of keeping the previous id.
        url.setText("https://vimeo.com/123");
        Host.click(test, R.id.extract_button);
        assertEquals("", id.getText().toString());
    }

    @Test
    public void firstLeadsToSecondAndUpOrBackReturns() {
        // The drawer's FirstFragment item sets the action bar title, which is how these checks
        // tell the two pages apart.
        Main_Activity shell = drawerItem(Host.signIn("j33pages@example.com"), R.id.FirstFragment);
        assertEquals("First", shell.getSupportActionBar().getTitle().toString());
        Host.click(shell, R.id.button_first);
        assertEquals("Second", shell.getSupportActionBar().getTitle().toString());
        Host.click(shell, R.id.button_second);
        assertEquals("First", shell.getSupportActionBar().getTitle().toString());
        // Goes forward to Second once more, so that the back key has a page to pop.
        Host.click(shell, R.id.button_first);
        shell.onBackPressed(); // the system back key
        Host.idle();
        // Back returns to First instead of closing the shell, so the fragment stack is popped
        // before the activity would finish.
        assertEquals("First", shell.getSupportActionBar().getTitle().toString());
        assertFalse(shell.isFinishing());
    }
}
