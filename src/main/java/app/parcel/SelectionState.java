package app.parcel;

/**
 * Which entry of a PayPal pick list is chosen.
 */
public final class SelectionState {
   public int selectedIndex;
}
