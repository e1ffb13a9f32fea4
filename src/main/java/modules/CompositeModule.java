/*
 * Holds the four parts, the settings, the state and the callback given at construction; all fields
 * are final, so a module never swaps what it was built with.
 */
package modules;

import parts.Part;
import risk.CompositeCallback;

/**
 * A module built from four parts, its settings, its state and a callback.
 */
public final class CompositeModule {
    public final Part primary;
    public final Part secondary;
    public final Part tertiary;
    public final Part quaternary;
    public final ModuleSettings settings;
    public final ModuleState state;
    public final CompositeCallback callback;

    public CompositeModule(Part primary, Part secondary, Part tertiary, Part quaternary, ModuleSettings settings, ModuleState state, CompositeCallback callback) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.settings = settings;
        this.state = state;
        this.callback = callback;
    }
}
