package vn.zalnorio.a1000subs;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import org.robolectric.Robolectric;

/**
 * The host's part of the process start (robolectric.properties names it): Android creates every
 * content provider of the manifest before the app runs (Picasso's takes its context there);
 * Robolectric leaves that out. The app itself declares no Application class.
 */
public class HostApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            for (ProviderInfo provider : getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                        .create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
