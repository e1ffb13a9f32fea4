package app.ui.attrs;

/**
 * Target half of AttributeBinding; nothing reads its members.
 */
public final class BindingTarget {}
