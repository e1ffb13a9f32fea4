package h1;

import java.util.ArrayDeque;

/**
 * Keeps up to ten released write locks for reuse.
 */
public final class c_2 {
    public final ArrayDeque<b_2> pool = new ArrayDeque<>();

    public c_2(int ignored) {
    }

    public void b(Object lock) {
        synchronized (pool) {
            if (pool.size() < 10) {
                pool.offer((b_2) lock);
            }
        }
    }
}
