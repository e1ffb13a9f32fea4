package parts;

/**
 * One part a composite module is built from.
 */
public final class Part {}
