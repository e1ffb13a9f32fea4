/*
 * Starts the test process as a device would. It creates each content provider the package
 * declares, restarts the download counter, and runs AsyncTask background work on the calling
 * thread. It also installs an https handler, once per JVM, that routes only the thumbnail host
 * through ThumbnailServer and fails every other https host.
 */
package vn.zalnorio.a1000subs;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import com.youtube.img.ThumbnailServer;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of the process start (robolectric.properties names it): Android creates every
 * content provider of the manifest before the app runs (Picasso's takes its context there);
 * Robolectric leaves that out. The app itself declares no Application class. It also lays the
 * network: https to img.youtube.com reaches YouTube's thumbnail stand-in; no other https host is
 * reachable here (Cloud Storage's stand-in hands out loopback http URLs, which need no route).
 * Downloads are numbered from 1, as Android's download provider numbers them (Robolectric's from 0).
 * An AsyncTask's background work runs as soon as it is started, as on a device whose network answers
 * at once; its result still comes through the main looper. So no test's background work outlives it.
 */
public class HostApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // GET_PROVIDERS fills the providers list from the manifest entries of this package.
            for (ProviderInfo provider : getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                // Each provider is built from its class name and created with its ProviderInfo, so
                // it gets its context and authority before any activity runs.
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                        .create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            // A declared provider whose class is missing stops the start here, instead of failing
            // later in the first activity that needs it.
            throw new IllegalStateException(e);
        }
        // A new application is made for each test, so resetting the field here keeps download ids
        // from carrying over between tests.
        ReflectionHelpers.setStaticField(ShadowDownloadManager.class, "queueCounter", 0L);
        // Runnable::run executes doInBackground on the thread that called execute. Only the result
        // delivery waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // URL.setURLStreamHandlerFactory throws if called a second time in one JVM, but onCreate
        // runs for every test. The system property marks that the factory is set.
        if (System.getProperty("host.network") == null) { // once a JVM, as URL allows
            System.setProperty("host.network", "routed");
            // Returning null for any other protocol keeps the JVM's default handlers, so http to
            // loopback still works.
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new Network() : null);
        }
    }

    private static final class Network extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            if (ThumbnailServer.HOST.equals(url.getHost())) {
                return ThumbnailServer.route(url).openConnection();
            }
            // Any other host fails as an unresolved name, which is the error a device gives for a
            // host it cannot reach.
            throw new UnknownHostException(url.getHost());
        }
    }
}
