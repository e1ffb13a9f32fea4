/*
 * Holds the registry and callback given at construction; neither can be replaced afterwards.
 */
package modules;

import component.Registry;
import risk.CompositeCallback;

/**
 * A module built from a registry and a callback.
 */
public final class SimpleModule {
    public final Registry registry;
    public final CompositeCallback callback;

    public SimpleModule(Registry registry, CompositeCallback callback) {
        this.registry = registry;
        this.callback = callback;
    }
}
