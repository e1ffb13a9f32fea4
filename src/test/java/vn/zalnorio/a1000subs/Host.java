/*
 * Plays the device and user side of each test: running the main looper, answering the sign-in
 * picker and the permission dialog, opening the activity an activity started, returning a child's
 * result, and finishing a web page load. Each step that lets the app post work ends with idle(),
 * so callers can assert right after it. signIn chains these steps: the login activity starts the
 * picker, the picker's answer is delivered, and the main screen that login then starts is opened.
 * Two nested Robolectric shadows report a fully loaded page and available Play services.
 */
package vn.zalnorio.a1000subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;
import vn.zalnorio.a1000subs.ui.login.LoginActivity;

/**
 * The host's part in the tests, as Android and Play services play it on a device: the launcher,
 * the answer of the Google account picker (an account on the phone), the permission dialog, the
 * activities the app starts, the results they return, and web pages that finish loading. The app's
 * own classes, layouts and steps are never played here.
 */
final class Host {
    /**
     * Only static helpers; never instantiated.
     */
    private Host() {
    }

    /** Lets the main looper run what the app and the stand-ins posted. */
    static void idle() {
        // Runs every task due on the main looper, including tasks those tasks post, until the
        // queue is empty.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the launcher: the login screen, the account picker answered for email, the main screen. */
    static zMainActivity signIn(String email) {
        // setup() takes the login activity through create, start and resume, which is where it
        // starts the account picker.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        // The intent the login screen started for the picker, needed to match the result to its
        // request.
        Intent picker = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK, pickAccount(email));
        idle();
        // Fails unless the successful sign-in made the login screen start zMainActivity.
        return open(login, zMainActivity.class);
    }

    /** The account picker's answer for email, a Google account on the phone (the picker offers no other). */
    static Intent pickAccount(String email) {
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        // The chosen account is added to the account manager first, so the device holds a Google
        // account of that type and email.
        shadowOf(accounts).addAccount(new Account(email, "com.google"));
        return GoogleSignIn.hostSignInResult(email);
    }

    /** The user answers the permission dialog the activity opened last: Allow grants, Deny does not. */
    static void answerPermissions(Activity activity, boolean allow) {
        // Only the latest request is answered; earlier requests from the same activity get no
        // result.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // Every permission in the request gets the same answer, one entry per requested
        // permission, as the callback expects.
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // Granting happens before the callback, so permission checks made inside the callback
            // see the new state. Deny leaves the state unchanged.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /** The activity that from started last, created and resumed as Android would. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be opened only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        // Also fails when a different activity was started, naming the expected class.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The started intent is passed on, so its extras and action reach the new activity as
        // Android would deliver them.
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    /** Clicks the view with this id, as a user's tap would. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Hands what the finished child set as its result back to the activity that started it. */
    static void returnResult(Activity parent, Activity child) {
        // The child's own starting intent identifies the request, so the parent receives the
        // result under the request code it used.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        idle();
    }

    /** The page the web view was last told to load has finished loading. */
    static void pageLoaded(WebView webView) {
        // Calls the app's WebViewClient with the last URL it loaded, as if the load had just
        // ended.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        idle();
    }

    /** A web view whose page has loaded whole (Robolectric's reports 0); tests name it in @Config(shadows). */
    @Implements(WebView.class)
    public static class LoadedWebView extends ShadowWebView {
        /**
         * Without this, the progress stays at 0 and code waiting for a full load would never see
         * it.
         */
        @Implementation
        protected int getProgress() {
            return 100;
        }
    }

    /** Play services, up to date as on a phone (Robolectric has none); robolectric.properties names it. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        /**
         * Both overloads answer SUCCESS, so availability checks pass whichever form the app calls.
         */
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }

        @Implementation
        protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            return ConnectionResult.SUCCESS;
        }
    }
}
