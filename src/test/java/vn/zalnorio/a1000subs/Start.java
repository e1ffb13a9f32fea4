/*
 * Runs the app in one JUnit method. It builds a first activity, then alternates between draining
 * the main looper and taking the next intent the current activity started. It therefore settles on
 * the last activity opened, whose decor view the recursive helper then prints and which is then
 * drawn.
 */
package vn.zalnorio.a1000subs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): Robolectric plays Android's part. It starts the manifest's launcher activity,
 * or the one -Dactivity names, lets the main looper run, answers the Google sign-in screen for the
 * account -Daccount names, opens each activity the app starts, then prints the texts the last screen
 * shows and saves a screenshot to -Dpng (target/screen.png). Not a test: surefire runs it only when
 * -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /** The action of the sign-in stand-in's intent: Play services' account picker, played by this host. */
    private static final String SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    @Test
    public void start() throws Exception {
        // Empty means the launcher query below chooses; otherwise it must name an Activity
        // subclass, or forName or asSubclass throws.
        String name = System.getProperty("activity", "");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (name.isEmpty()) {
            // With no launcher activity in the package, get(0) throws IndexOutOfBoundsException.
            name = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent, 0).get(0).activityInfo.name;
        }
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        // setup() runs create, start, resume and visible, so the window is laid out before
        // drawing.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes what it returns, so the loop ends once an idle pass
        // starts nothing; intents without the sign-in action or a component are dropped.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (SIGN_IN.equals(next.getAction())) {
                // The result goes back to the same activity, so activity is kept.
                shadowOf(activity).receiveResult(next, Activity.RESULT_OK,
                        Host.pickAccount(System.getProperty("account", "user@example.com")));
            } else if (next.getComponent() != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        print(screen);
        // createBitmap throws if either size is zero, so this relies on the window having been
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("png", "target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // isShown is false if this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
