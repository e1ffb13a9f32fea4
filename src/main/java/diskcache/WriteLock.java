/*
 * ReentrantLock lets the thread that holds it lock again. interestedThreads is a plain int with no
 * synchronization of its own.
 */
package diskcache;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A disk-cache write lock: lock the lock, interestedThreads how many threads hold or wait for it.
 */
public final class WriteLock {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
