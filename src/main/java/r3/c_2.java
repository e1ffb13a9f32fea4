package r3;

/**
 * A one-method callback, told with b(value).
 */
public interface c_2 {
   void b(Object value);
}
