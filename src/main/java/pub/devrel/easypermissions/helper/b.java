/*
 * Adapts an AppCompatActivity host to the permission helper calls: requests and rationale checks
 * go to ActivityCompat with the activity, the activity itself serves as the context, and dialogs
 * use its support fragment manager.
 */
package pub.devrel.easypermissions.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

/**
 * Permission helper for hosts of type AppCompatActivity. Requests go straight to the activity through the compat
 * call.
 */
public final class b extends c<AppCompatActivity> {
    @Override
    public final void directRequestPermissions(int requestCode, String... perms) {
        ActivityCompat.requestPermissions(this.host, perms, requestCode);
    }

    @Override
    public final Context getContext() {
        return this.host;
    }

    public b(AppCompatActivity host) {
        super(host);
    }

    @Override
    public final boolean shouldShowRequestPermissionRationale(String perm) {
        // Below API 23 (M) this answers false without asking ActivityCompat, since runtime
        // permissions only exist from M on.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ActivityCompat.shouldShowRequestPermissionRationale(this.host, perm) : false;
    }

    @Override
    public final FragmentManager getSupportFragmentManager() {
        return this.host.getSupportFragmentManager();
    }
}
