/*
 * Immutable pair linking a BindingKey to the BindingTarget it belongs to.
 */
package app.ui.attrs;

import keys.BindingKey;

public final class AttributeBinding {
    public final BindingKey key;
    public final BindingTarget target;

    public AttributeBinding(BindingKey key, BindingTarget target) {
        this.key = key;
        this.target = target;
    }
}
