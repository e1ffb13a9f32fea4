/*
 * offer drops the lock when ten are already kept, and the constructor argument is ignored.
 */
package diskcache;

import java.util.ArrayDeque;

/**
 * Keeps up to ten released write locks for reuse.
 */
public final class WriteLockPool {
    public final ArrayDeque<WriteLock> pool = new ArrayDeque<>();

    public WriteLockPool(int ignored) {
    }

    public void offer(Object lock) {
        synchronized (pool) {
            if (pool.size() < 10) {
                // The cast throws ClassCastException for anything that is not a WriteLock.
                pool.offer((WriteLock) lock);
            }
        }
    }
}
