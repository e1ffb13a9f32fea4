/*
 * Hands a response from the thread that fills it in to a thread that waits for it.
 */
package risk;

import java.util.concurrent.CountDownLatch;

/**
 * A risk report sent to the server; response is its reply (or the error message) once complete.
 */
public final class RiskRequest {
    public String response;
    private final CountDownLatch done = new CountDownLatch(1);

    /**
     * Set response before calling this; the latch then makes that value visible to await. Later
     * calls change nothing.
     */
    public void complete() {
        done.countDown();
    }

    /**
     * Blocks until complete has run once; if it already has, it returns at once.
     */
    public String await() throws InterruptedException {
        done.await();
        return response;
    }
}
