package pub.devrel.easypermissions.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

/**
 * Base of the helpers whose host has a support FragmentManager (f()): the rationale is shown as a
 * RationaleDialogFragmentCompat, once.
 */
public abstract class c<T> extends e<T> {
    public c(T t) {
        super(t);
    }

    public abstract FragmentManager f();

    @Override
    public void e(String str, String str2, String str3, int i, int i2, String... strArr) {
        FragmentManager fragmentManager = f();
        Fragment shown = fragmentManager.findFragmentByTag(RationaleDialogFragmentCompat.TAG);
        if (shown instanceof RationaleDialogFragmentCompat) {
            return;
        }
        RationaleDialogFragmentCompat.newInstance(str, str2, str3, i, i2, strArr)
                .showAllowingStateLoss(fragmentManager, RationaleDialogFragmentCompat.TAG);
    }
}
