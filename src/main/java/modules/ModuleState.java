package modules;

/**
 * State of a composite module.
 */
public final class ModuleState {}
