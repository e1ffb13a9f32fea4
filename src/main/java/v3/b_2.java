package v3;

/**
 * A one-method callback, told with b(value).
 */
public interface b_2 {
   void b(Object value);
}
