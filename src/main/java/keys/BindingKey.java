package keys;

/**
 * Key half of app.ui.attrs.AttributeBinding; nothing reads its members.
 */
public final class BindingKey {}
