/*
 * Binder base for StubInterface implementations, built with a null descriptor and zero default
 * flags.
 */
package app.service;

public abstract class BaseStub extends BinderBase implements StubInterface {
  public static final int defaultFlags;

  protected BaseStub() {
    super(null);
  }
  
  static {
    defaultFlags = 0;
  }
}
