package k3;

import java.util.LinkedHashSet;

/**
 * A small set kept in insertion order.
 */
public final class x_2 extends LinkedHashSet<Object> {
}
