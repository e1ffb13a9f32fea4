/*
 * Same shape as ValueCallback, but the two are separate types and not interchangeable.
 */
package callbacks;

/**
 * A one-method callback, told with onValue(value).
 */
public interface ValueListener {
   void onValue(Object value);
}
