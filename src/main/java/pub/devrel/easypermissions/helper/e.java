package pub.devrel.easypermissions.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base for the permission helpers. a_5 holds the host, and each subclass casts it back to its own
 * type.
 */
public abstract class e<T> {
    public T a_5;

    public e(T t) {
        this.a_5 = t;
    }

    // Picks the helper that matches the API level and the kind of activity
    public static e<? extends Activity> c(Activity activity) {
        // The API level is checked first, so below 23 even an AppCompatActivity gets the d helper.
        if (Build.VERSION.SDK_INT < 23) {
            return new d<>(activity);
        }
        if (activity instanceof AppCompatActivity) {
            return new b((AppCompatActivity) activity);
        }
        return new a(activity);
    }

    public abstract Context b();

    public abstract void a(int i, String... strArr);

    public abstract boolean d(String str);

    public abstract void e(String str, String str2, String str3, int i, int i2, String... strArr);
}
