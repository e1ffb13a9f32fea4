/*
 * Holds two listeners set from outside: one for funding items, one for options.
 */
package paypal.ui;

import app.widget.ItemListener;

/**
 * The views of PayPal's confirm screen: told when the user picks a funding item or an option.
 */
public final class PaymentInfoHolder {
   public ItemListener itemListener;
   public ItemListener optionListener;
}
