/*
 * Follows the e-mail confirmation from the main screen. The e-mail button opens
 * zMainActivityCheckingEmail, which shows the signed-in address; its loading dialog must hide once
 * the page finishes, and its copy button puts the address on the clipboard. Loading YouTube's
 * sign-in redirect URL through the web view client then raises a dialog. Pressing that dialog's
 * negative button must show the success toast and finish the screen.
 */
package vn.zalnorio.a1000subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's e-mail button, the YouTube sign-in page and the confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.LoadedWebView.class)
public class EmailCheckTest {
    @Test
    public void theSignInRedirectAsksToConfirmAndOkCloses() {
        zMainActivity main = Host.signIn("j23@example.com");
        Host.click(main, R.id.emailButton);
        zMainActivityCheckingEmail check = Host.open(main, zMainActivityCheckingEmail.class);
        assertEquals("j23@example.com", ((TextView) check.findViewById(R.id.txtEmailAddress)).getText().toString());
        // The loading dialog is checked only after pageLoaded, which ends the page's first load.
        Host.pageLoaded(check.webView);
        assertFalse(check.loadingDialog.isShowing());

        Host.click(check, R.id.btnCopy);
        ClipboardManager clipboard = (ClipboardManager) check.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("j23@example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the page signs in and loads YouTube's sign-in redirect
        shadowOf(check.webView).getWebViewClient().onLoadResource(check.webView,
                "https://m.youtube.com/signin?action_handle_signin=true&authuser=0");
        // The idle runs the redirect's handling, so the dialog is already shown when it is
        // fetched.
        Host.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertEquals(check.getString(R.string.error_required_confirm_account_success), ShadowToast.getTextOfLatestToast());
        assertTrue(check.isFinishing());
    }
}
