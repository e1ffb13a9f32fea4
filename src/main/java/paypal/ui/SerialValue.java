/*
 * Has no fields; serialVersionUID pins its serialized form to version 1.
 */
package paypal.ui;

import java.io.Serializable;

/**
 * A PayPal value that travels in a parcel as a Serializable.
 */
public final class SerialValue implements Serializable {
    private static final long serialVersionUID = 1L;
}
