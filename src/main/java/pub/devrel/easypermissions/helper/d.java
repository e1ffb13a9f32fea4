/*
 * Serves as the e helper below API 23, where e.newInstance picks it for every activity. It never
 * asks for a rationale, and both request paths throw, so reaching either one at that level is
 * treated as an error. Only getContext does real work, for Activity or Fragment hosts.
 */
package pub.devrel.easypermissions.helper;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public final class d<T> extends e<T> {
    public d(T host) {
        super(host);
    }

    @Override
    public final boolean shouldShowRequestPermissionRationale(String perm) {
        return false;
    }

    @Override
    public final void directRequestPermissions(int requestCode, String... perms) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public final void showRequestPermissionRationale(String rationale, String positiveButton, String negativeButton, int theme, int requestCode, String... perms) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public final Context getContext() {
        T host = this.host;
        if (host instanceof Activity) {
            return (Context) host;
        }
        if (host instanceof Fragment) {
            // The context comes from the fragment itself and is null while the fragment is
            // detached.
            return ((Fragment) host).getContext();
        }
        // A host that is neither an Activity nor a Fragment throws, and the message names the
        // host.
        StringBuilder message = new StringBuilder("Unknown host: ");
        message.append(this.host);
        throw new IllegalStateException(message.toString());
    }
}
