package room;

/**
 * An observer of changed tables, as the invalidation tracker keeps it.
 */
public final class ObserverWrapper {
}
