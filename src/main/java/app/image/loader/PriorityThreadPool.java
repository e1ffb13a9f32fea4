/*
 * Thread pool whose submit wraps each runnable in a PrioritizedFuture. When it is built with a
 * priority-ordered work queue, pending image loads are taken by priority rather than by arrival
 * order.
 */
package app.image.loader;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PriorityThreadPool extends ThreadPoolExecutor {
    public PriorityThreadPool(int corePoolSize, int maximumPoolSize,
                              long keepAliveTime, TimeUnit unit,
                              BlockingQueue<Runnable> workQueue,
                              ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    /**
     * Setting core and maximum to the same value fixes the worker count; for example, 4 gives at
     * most four threads.
     */
    public void setPoolSize(int threads) {
        setCorePoolSize(threads);
        setMaximumPoolSize(threads);
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        // Only ImageLoadTask runnables are accepted; any other Runnable fails this cast with
        // ClassCastException before anything is queued.
        PrioritizedFuture future = new PrioritizedFuture((ImageLoadTask) runnable);
        // The wrapper is what gets queued and returned, so the queue holds Comparable
        // PrioritizedFuture objects, and callers cancel or wait on that same object.
        this.execute(future);
        return future;
    }
}
