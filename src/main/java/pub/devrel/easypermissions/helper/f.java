package pub.devrel.easypermissions.helper;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class f extends c<Fragment> {
    @Override
    public final void directRequestPermissions(int requestCode, String... perms) {
        Fragment fragment = this.host;
        // A fragment with no host has nowhere to route the request, so this throws rather than
        // dropping it.
        if (fragment.getHost() == null) {
            throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
        }
        fragment.requestPermissions(perms, requestCode);
    }

    @Override
    public final Context getContext() {
        return this.host.getActivity();
    }

    @Override
    public final boolean shouldShowRequestPermissionRationale(String perm) {
        // A fragment with no host reports false.
        return this.host.shouldShowRequestPermissionRationale(perm);
    }

    public f(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final FragmentManager getSupportFragmentManager() {
        return this.host.getChildFragmentManager();
    }
}
