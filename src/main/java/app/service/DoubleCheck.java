/*
 * Wraps a supplier so the first value it returns is cached and shared; a sentinel object marks the
 * empty slot, so null is a valid cached value.
 */
package app.service;

public final class DoubleCheck implements Provider {
  public static final Object UNINITIALIZED = new Object();
  public volatile Provider provider;
  public volatile Object instance;

  public static DoubleCheck of(ValueSupplier factory) {
    // An already wrapped supplier is returned as it is, avoiding a second layer.
    if ((Object) factory instanceof DoubleCheck) {
      return (DoubleCheck) (Object) factory;
    }
    DoubleCheck doubleCheck = new DoubleCheck();
    doubleCheck.instance = UNINITIALIZED;
    doubleCheck.provider = factory;
    return doubleCheck;
  }
  
  // Double-checked lazy initialisation; the factory is released once the value is cached.
  @Override
  public final Object get() {
    Object obj = this.instance;
    Object uninitialized = UNINITIALIZED;
    if (obj == uninitialized) {
      synchronized (this) {
        obj = this.instance;
        if (obj == uninitialized) {
          obj = this.provider.get();
          // The provider may have re-entered get on this thread and stored a value; the same
          // reference is accepted, a different one throws.
          Object optional = this.instance;
          if (optional != uninitialized && optional != obj) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + optional + " & " + obj + ". This is likely due to a circular dependency.");
          }
          this.instance = obj;
          this.provider = null;
        }
      }
    }
    return obj;
  }
}
