package paypal.net;

/**
 * A queued PayPal network task.
 */
public abstract class NetworkTask implements Runnable {}
