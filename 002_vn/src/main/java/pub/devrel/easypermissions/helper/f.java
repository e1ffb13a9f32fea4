package pub.devrel.easypermissions.helper;

import android.content.Context;

import androidx.fragment.app.f0;
import androidx.fragment.app.o;
import androidx.fragment.app.x;

public final class f extends c<o> {
    @Override
    public final void a(int i, String... strArr) {
        o fragment = (o) this.a_5;
        // A fragment with no L has nowhere to route the request, so this throws rather than
        // dropping it.
        if (fragment.L == null) {
            throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
        }
        f0 fragmentManager = fragment.o();
        // With no B registered, the request is skipped. Otherwise w_2 and the request code are
        // queued before g0 runs.
        if (fragmentManager.B != null) {
            fragmentManager.C.addLast(new f0.k(fragment.w_2, i));
            fragmentManager.B.g0(strArr);
        }
    }

    @Override
    public final Context b() {
        return ((o) this.a_5).j();
    }

    @Override
    public final boolean d(String str) {
        // A fragment with a null L reports false.
        x host = ((o) this.a_5).L;
        if (host != null) {
            return host.j0(str);
        }
        return false;
    }

    public f(o fragment) {
        super(fragment);
    }

    @Override
    public final f0 f() {
        return ((o) this.a_5).k();
    }
}
