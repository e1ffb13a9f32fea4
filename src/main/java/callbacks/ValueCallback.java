/*
 * Same shape as ValueListener, but the two are separate types and not interchangeable.
 */
package callbacks;

/**
 * A one-method callback, told with onValue(value).
 */
public interface ValueCallback {
   void onValue(Object value);
}
