/*
 * Stores the consumer untyped, as Object, in a mutable field and never calls it here.
 */
package app.dispatch;

/**
 * A single-value operator's side callback: consumer is the RxJava Consumer run on success or on
 * error.
 */
public final class SideCallback {
    public Object consumer;

    public SideCallback(Object consumer) {
        this.consumer = consumer;
    }
}
