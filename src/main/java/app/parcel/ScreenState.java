package app.parcel;

/**
 * The shared state of a PayPal screen (paypal.ui.Q_2.w).
 */
public final class ScreenState {}
