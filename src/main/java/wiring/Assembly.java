/*
 * Plain holder of seven untyped references that callers fill and read directly, with no behaviour
 * or checks.
 */
package wiring;

/**
 * What a composite module is provided from.
 */
public final class Assembly {
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;
    public Object settings;
    public Object state;
    public Object callback;
}
