/*
 * A mutable pair of two untyped values, registry and callback.
 */
package pairs;

/**
 * What a simple module is provided from: its registry and its callback.
 */
public final class ProviderPair {
    public Object registry;
    public Object callback;
}
