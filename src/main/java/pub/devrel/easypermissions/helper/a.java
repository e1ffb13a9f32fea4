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
    public final Context b() {
        return this.a_5;
    }

    @Override
    public final void a(int i, String... strArr) {
        ActivityCompat.requestPermissions(this.a_5, strArr, i);
    }

    @Override
    public final boolean d(String str) {
        return ActivityCompat.shouldShowRequestPermissionRationale(this.a_5, str);
    }

    @Override
    public final void e(String str, String str2, String str3, int i, int i2, String... strArr) {
        FragmentManager fragmentManager = this.a_5.getFragmentManager();
        if (fragmentManager.findFragmentByTag(RationaleDialogFragment.TAG) instanceof RationaleDialogFragment) {
            return;
        }
        RationaleDialogFragment.newInstance(str, str2, str3, i, i2, strArr)
                .showAllowingStateLoss(fragmentManager, RationaleDialogFragment.TAG);
    }
}
