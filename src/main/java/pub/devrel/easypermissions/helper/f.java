package pub.devrel.easypermissions.helper;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class f extends c<Fragment> {
    @Override
    public final void a(int i, String... strArr) {
        Fragment fragment = (Fragment) this.a_5;
        // A fragment with no host has nowhere to route the request, so this throws rather than
        // dropping it.
        if (fragment.getHost() == null) {
            throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
        }
        fragment.requestPermissions(strArr, i);
    }

    @Override
    public final Context b() {
        return ((Fragment) this.a_5).getActivity();
    }

    @Override
    public final boolean d(String str) {
        // A fragment with no host reports false.
        return ((Fragment) this.a_5).shouldShowRequestPermissionRationale(str);
    }

    public f(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final FragmentManager f() {
        return ((Fragment) this.a_5).getChildFragmentManager();
    }
}
