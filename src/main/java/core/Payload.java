/*
 * Immutable once built: both fields are final and set only by the constructor.
 */
package core;

import android.content.Context;

/**
 * A PayPal service reply: the context it came for and its code.
 */
public final class Payload {
    public final Context context;
    public final int code;

    public Payload(Context context, int code) {
        this.context = context;
        this.code = code;
    }
}
