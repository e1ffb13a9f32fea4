/*
 * getAndIncrement gives each thread a distinct number even when threads are created concurrently,
 * and numbering starts at 0 for each factory. Threads take their daemon status and priority from
 * the thread that creates them.
 */
package app.threading;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the worker pool's threads arch_disk_io_0, arch_disk_io_1, ...
 */
public final class WorkerThreadFactory implements ThreadFactory {
    private final AtomicInteger threadId = new AtomicInteger(0);

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("arch_disk_io_" + threadId.getAndIncrement());
        return thread;
    }
}
