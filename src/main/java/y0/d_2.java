package y0;

/**
 * An observer of changed tables, as the invalidation tracker keeps it.
 */
public final class d_2 {
}
