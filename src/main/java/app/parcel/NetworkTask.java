package app.parcel;

/**
 * A queued PayPal network task.
 */
public abstract class NetworkTask implements Runnable {}
