/*
 * Holds an observer and its subscriptions together.
 */
package risk;

/**
 * An observer together with the set of subscriptions made on its behalf.
 */
public final class CompositeCallback {
    public Object observer;
    public Object handles;
}
