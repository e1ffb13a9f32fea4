/*
 * Binder base for CallbackInterface implementations, built with a null descriptor and zero default
 * flags.
 */
package app.service;

public abstract class CallbackStub extends BinderBase implements CallbackInterface {
  public static final int defaultFlags;

  protected CallbackStub() {
    super(null);
  }
  
  static {
    defaultFlags = 0;
  }
}
