package app.parcel;

/**
 * A queued PayPal network task.
 */
public abstract class y_2 implements Runnable {}
