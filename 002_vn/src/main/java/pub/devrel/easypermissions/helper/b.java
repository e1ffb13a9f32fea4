package pub.devrel.easypermissions.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.j;
import androidx.fragment.app.f0;

/**
 * Permission helper for hosts of type j. Requests go straight to the activity through the compat
 * call.
 */
public final class b extends c<j> {
    @Override
    public final void a(int i, String... strArr) {
        androidx.core.app.a.c((Activity) this.a_5, strArr, i);
    }

    @Override
    public final Context b() {
        return (Context) this.a_5;
    }

    public b(j jVar) {
        super(jVar);
    }

    @Override
    public final boolean d(String str) {
        Activity activity = this.a_5;
        int ignored = androidx.core.app.a.c_3;
        // Below API 23 this returns false without calling the compat helper.
        return Build.VERSION.SDK_INT >= 23 ? androidx.core.app.a.c.c(activity, str) : false;
    }

    @Override
    public final f0 f() {
        return ((j) this.a_5).I();
    }
}
