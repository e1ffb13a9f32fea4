/*
 * TaskExecutor that runs disk work on a fixed pool of four threads and posts main-thread work
 * through one handler on the main looper. The handler is created on first post under a lock and
 * marked asynchronous where the platform allows.
 */
package app.threading;

import androidx.arch.core.executor.TaskExecutor;
import androidx.core.os.HandlerCompat;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutorImpl extends TaskExecutor {
    public final Object lock = new Object();
    public final ExecutorService workerPool = Executors.newFixedThreadPool(4, new WorkerThreadFactory());
    /**
     * Volatile so the unsynchronized first check sees a handler fully created by another thread.
     */
    public volatile Handler mainHandler;

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        workerPool.execute(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        // The second check under the lock keeps two racing posts from creating two handlers.
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = createHandler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(runnable);
    }

    @Override
    public boolean isMainThread() {
        // The main thread is identified by comparing thread identity with the main looper's
        // thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    // Creates an asynchronous handler; below API 28 the hidden constructor is used, falling back to a plain handler.
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerCompat.createAsync(looper);
        }
        try {
            // Passes true for the constructor's boolean argument with a null callback.
            return (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }
}
