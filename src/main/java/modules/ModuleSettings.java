package modules;

/**
 * Settings of a composite module.
 */
public final class ModuleSettings {}
