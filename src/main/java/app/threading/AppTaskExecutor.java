/*
 * Process-wide TaskExecutor that forwards disk work and main-thread checks to one shared
 * TaskExecutorImpl. The static directExecutor, built with mode 0, hands tasks to that
 * implementation's worker pool.
 */
package app.threading;

import android.os.Looper;

import androidx.arch.core.executor.TaskExecutor;

public final class AppTaskExecutor extends TaskExecutor {
    public static final DispatchingExecutor directExecutor = new DispatchingExecutor(0);
    public static volatile AppTaskExecutor instance;
    public final TaskExecutorImpl defaultExecutor = new TaskExecutorImpl();

    /**
     * Double-checked locking: the volatile read returns without locking once set, and the second
     * check under the lock stops two threads each creating an instance.
     */
    public static AppTaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AppTaskExecutor.class) {
            if (instance == null) {
                instance = new AppTaskExecutor();
            }
        }
        return instance;
    }

    @Override
    public final void executeOnDiskIO(Runnable runnable) {
        defaultExecutor.executeOnDiskIO(runnable);
    }

    @Override
    public final boolean isMainThread() {
        return defaultExecutor.isMainThread();
    }

    @Override
    public final void postToMainThread(Runnable runnable) {
        // Uses the same lock and handler field as TaskExecutorImpl, so the handler is created once
        // whichever path posts first.
        TaskExecutorImpl executor = defaultExecutor;
        // Lazily creates the main-thread handler under the executor's lock.
        if (executor.mainHandler == null) {
            synchronized (executor.lock) {
                if (executor.mainHandler == null) {
                    executor.mainHandler = TaskExecutorImpl.createHandler(Looper.getMainLooper());
                }
            }
        }
        executor.mainHandler.post(runnable);
    }
}
