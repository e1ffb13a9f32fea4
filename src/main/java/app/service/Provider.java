/*
 * A single-method source of an untyped value; get takes no arguments.
 */
package app.service;

/**
 * Supplies a value; DoubleCheck caches what its provider gives.
 */
public interface Provider {
  Object get();
}
