/*
 * Adapts the permission helper to a plain Activity host: it returns the host as its context, sends
 * permission requests and rationale checks through ActivityCompat, and shows the rationale as a
 * framework dialog fragment. The host is passed through the constructor and kept by the base
 * class.
 */
package pub.devrel.easypermissions.helper;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import pub.devrel.easypermissions.RationaleDialogFragment;

/**
 * Permission helper for a plain Activity host: the rationale is a framework RationaleDialogFragment.
 */
public final class a extends e<Activity> {
    public a(Activity activity) {
        super(activity);
    }

    @Override
    public final Context getContext() {
        // The Activity host is itself the Context.
        return this.host;
    }

    @Override
    public final void directRequestPermissions(int requestCode, String... perms) {
        // Results arrive through the activity's onRequestPermissionsResult, keyed by requestCode.
        ActivityCompat.requestPermissions(this.host, perms, requestCode);
    }

    @Override
    public final boolean shouldShowRequestPermissionRationale(String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(this.host, perm);
    }

    @Override
    public final void showRequestPermissionRationale(String rationale, String positiveButton, String negativeButton, int theme, int requestCode, String... perms) {
        FragmentManager fragmentManager = this.host.getFragmentManager();
        // When a rationale dialog is already attached under the shared tag, the request is
        // dropped, so repeated calls do not stack dialogs.
        if (fragmentManager.findFragmentByTag(RationaleDialogFragment.TAG) instanceof RationaleDialogFragment) {
            return;
        }
        // showAllowingStateLoss lets the dialog be shown even after the activity has saved its
        // state.
        RationaleDialogFragment.newInstance(rationale, positiveButton, negativeButton, theme, requestCode, perms)
                .showAllowingStateLoss(fragmentManager, RationaleDialogFragment.TAG);
    }
}
