/*
 * getTarget returns the current target, and onChanged receives the new value.
 */
package callbacks;

/**
 * Holds a target and hears of changes to it (implemented by app.service.CompatHolder).
 */
public interface TargetHolder {
  Object getTarget();

  void onChanged(Object t);
}
