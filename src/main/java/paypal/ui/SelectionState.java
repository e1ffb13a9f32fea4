/*
 * Holds the index of the chosen entry; it starts at 0.
 */
package paypal.ui;

/**
 * Which entry of a PayPal pick list is chosen.
 */
public final class SelectionState {
   public int selectedIndex;
}
