package component;

/**
 * The registry a module is built against.
 */
public final class Registry {}
