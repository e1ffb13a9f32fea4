package pub.devrel.easypermissions.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base for the permission helpers. host holds the activity or fragment the helper works for, typed by
 * each subclass.
 */
public abstract class e<T> {
    public T host;

    public e(T host) {
        this.host = host;
    }

    // Picks the helper that matches the API level and the kind of activity
    public static e<? extends Activity> newInstance(Activity host) {
        // The API level is checked first, so below 23 even an AppCompatActivity gets the d helper.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new d<>(host);
        }
        if (host instanceof AppCompatActivity) {
            return new b((AppCompatActivity) host);
        }
        return new a(host);
    }

    public abstract Context getContext();

    public abstract void directRequestPermissions(int requestCode, String... perms);

    public abstract boolean shouldShowRequestPermissionRationale(String perm);

    public abstract void showRequestPermissionRationale(String rationale, String positiveButton, String negativeButton, int theme, int requestCode, String... perms);
}
