package vn.zalnorio.a1000subs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import vn.zalnorio.a1000subs.ui.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Test
    public void signingInOpensTheMainScreenWithTheNewAccountsCoins() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent signIn = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, GoogleSignIn.hostSignInResult("ann@example.com"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(zMainActivity.class.getName(), next.getComponent().getClassName());
        zMainActivity main = Robolectric.buildActivity(zMainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100 coins", ((TextView) main.findViewById(R.id.coinsView)).getText().toString());
    }
}
