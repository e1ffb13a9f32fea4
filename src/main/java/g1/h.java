package g1;

/**
 * A pooled key; a() hands it back to its pool.
 */
public interface h {
    void a();
}
