/*
 * A checked exception that carries only a message.
 */
package paypal.phone;

/**
 * A phone number that cannot be read.
 */
public final class NumberParseException extends Exception {
   public NumberParseException(String message) {
      super(message);
   }
}
