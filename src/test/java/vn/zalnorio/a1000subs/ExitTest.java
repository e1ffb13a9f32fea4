/*
 * Presses back on the main screen to open zExitsActivity. The rate text must start a market intent
 * for this package and the rate button must finish the screen. Back is then pressed again, and
 * btnClose must finish the new exit screen.
 */
package vn.zalnorio.a1000subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Back on the main screen opens the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    @Test
    public void backOpensTheExitScreenWhoseButtonsRateReturnAndClose() {
        zMainActivity main = Host.signIn("j29@example.com");
        main.onBackPressed();
        Host.idle();
        zExitsActivity exit = Host.open(main, zExitsActivity.class);

        Host.click(exit, R.id.txtRate);
        Intent rate = shadowOf(exit).getNextStartedActivity();
        assertEquals("market://details?id=" + exit.getPackageName(), rate.getDataString());
        Host.click(exit, R.id.btnRate);
        assertTrue(exit.isFinishing());

        // Back must start a new exit screen, because the first one has finished.
        main.onBackPressed();
        Host.idle();
        zExitsActivity again = Host.open(main, zExitsActivity.class);
        Host.click(again, R.id.btnClose);
        assertTrue(again.isFinishing());
    }
}
