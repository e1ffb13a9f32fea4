package app.ui.attrs;

/**
 * Single-entry attribute arrays; A and B hold the same id.
 */
public abstract class StyleableAttrs {
    public static final int[] stateAttrsA = {16842755};
    public static final int[] stateAttrsB = {16842755};
    public static final int[] stateAttrsC = {2130903443};
}
