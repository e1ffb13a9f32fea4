package pub.devrel.easypermissions.helper;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Helper for API levels below 23. No request should reach it, so asking throws and no rationale is
 * ever shown.
 */
public final class d<T> extends e<T> {
    public d(T t) {
        super(t);
    }

    @Override
    public final boolean d(String str) {
        return false;
    }

    @Override
    public final void a(int i, String... strArr) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public final void e(String str, String str2, String str3, int i, int i2, String... strArr) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public final Context b() {
        T t = this.a_5;
        if (t instanceof Activity) {
            return (Context) t;
        }
        if (t instanceof Fragment) {
            return ((Fragment) t).getContext();
        }
        // A host that is neither an Activity nor a Fragment throws, and the message names the
        // host.
        StringBuilder message = new StringBuilder("Unknown host: ");
        message.append(this.a_5);
        throw new IllegalStateException(message.toString());
    }
}
