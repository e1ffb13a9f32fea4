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
    public final void a(int i, String... strArr) {
        ActivityCompat.requestPermissions((Activity) this.a_5, strArr, i);
    }

    @Override
    public final Context b() {
        return (Context) this.a_5;
    }

    public b(AppCompatActivity jVar) {
        super(jVar);
    }

    @Override
    public final boolean d(String str) {
        Activity activity = this.a_5;
        // Below API 23 this returns false without calling the compat helper.
        return Build.VERSION.SDK_INT >= 23 ? ActivityCompat.shouldShowRequestPermissionRationale(activity, str) : false;
    }

    @Override
    public final FragmentManager f() {
        return ((AppCompatActivity) this.a_5).getSupportFragmentManager();
    }
}
