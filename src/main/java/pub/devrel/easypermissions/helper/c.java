/*
 * Base class for helpers whose host has a support FragmentManager. Subclasses supply the manager,
 * and the rationale is shown through it only when no dialog of that kind is already attached.
 */
package pub.devrel.easypermissions.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

/**
 * Base of the helpers whose host has a support FragmentManager (getSupportFragmentManager()): the rationale is shown as a
 * RationaleDialogFragmentCompat, once.
 */
public abstract class c<T> extends e<T> {
    public c(T host) {
        super(host);
    }

    /**
     * Subclasses return the host's support FragmentManager; both the lookup and the show below use
     * it.
     */
    public abstract FragmentManager getSupportFragmentManager();

    @Override
    public void showRequestPermissionRationale(String rationale, String positiveButton, String negativeButton, int theme, int requestCode, String... perms) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment shown = fragmentManager.findFragmentByTag(RationaleDialogFragmentCompat.TAG);
        // An existing RationaleDialogFragmentCompat under the tag means one is already showing, so
        // no second dialog is created.
        if (shown instanceof RationaleDialogFragmentCompat) {
            return;
        }
        RationaleDialogFragmentCompat.newInstance(rationale, positiveButton, negativeButton, theme, requestCode, perms)
                .showAllowingStateLoss(fragmentManager, RationaleDialogFragmentCompat.TAG);
    }
}
