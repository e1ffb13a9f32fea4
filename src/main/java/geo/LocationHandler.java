/*
 * Holds only the component it was created for, in a final field.
 */
package geo;

import risk.RiskComponent;

/**
 * Marks that the risk component has registered for location updates.
 */
public final class LocationHandler {
    public final RiskComponent component;

    public LocationHandler(RiskComponent component) {
        this.component = component;
    }
}
