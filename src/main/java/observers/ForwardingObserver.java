/*
 * Keeps a downstream target and, by extending AtomicReference, stores its own Disposable as the
 * reference's value, so that value can be set or swapped atomically.
 */
package observers;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Passes what it hears on to downstream; holds its own subscription.
 */
public class ForwardingObserver extends AtomicReference<Disposable> {
    public Object downstream;

    public ForwardingObserver(Object downstream) {
        this.downstream = downstream;
    }
}
