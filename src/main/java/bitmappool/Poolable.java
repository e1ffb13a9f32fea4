/*
 * A one-method contract; each implementation decides which pool receives the key.
 */
package bitmappool;

/**
 * A pooled key; offer() hands it back to its pool.
 */
public interface Poolable {
    void offer();
}
