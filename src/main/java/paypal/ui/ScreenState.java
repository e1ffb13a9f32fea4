package paypal.ui;

/**
 * The shared state of a PayPal screen (paypal.ui.AppInfoActivity.sharedState).
 */
public final class ScreenState {}
