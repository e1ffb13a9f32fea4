/*
 * Holds the risk component's app and device data in one process-wide instance. It keeps the latest
 * location, the reporting timer and the configuration in force. scheduleReporting replaces the
 * timer, applyConfig installs a configuration, and refreshConfig deletes the cached copy.
 */
package risk;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.util.Timer;

import risk.BeaconAdapter;
import risk.NetworkAdapter;
import risk.RiskUtils;
import geo.LocationHandler;

/**
 * PayPal's risk component: what it knows of the app and device, and its configuration.
 */
public final class RiskComponent implements LocationListener {
    private static RiskComponent instance;
    public static NetworkAdapter networkAdapter;
    public static BeaconAdapter beaconAdapter;

    public Context context;
    public String appGuid;
    public String pairingId;
    public String notificationToken;
    public String sdkVersion;
    public String configUrl;
    public int sourceApp;
    public Boolean synchronousRequests;
    public boolean customNetworkAdapter;
    public LocationHandler locationHandler;
    public Location location;
    public Timer timer;
    public RiskConfig config;

    /**
     * Synchronized, so threads racing on the first call still get a single instance.
     */
    public static synchronized RiskComponent getInstance() {
        if (instance == null) {
            instance = new RiskComponent();
        }
        return instance;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the latest fix is kept; provider status changes are ignored.
        this.location = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    // Reports are sent on a timer; a new schedule replaces the old one.
    public void scheduleReporting() {
        if (timer != null) {
            // A cancelled Timer drops every task it still had scheduled and can never be reused,
            // so a fresh one is made.
            timer.cancel();
        }
        timer = new Timer();
    }

    public void applyConfig(RiskConfig config) {
        // Priority 3 is Log.DEBUG.
        this.config = config;
        RiskUtils.log(3, "risk configuration applied");
    }

    // Fetches the configuration again (DelayedTask kind 1).
    public void refreshConfig() {
        // With no configuration yet, nothing happens; otherwise the cached file is deleted, so the
        // next loadCached finds none.
        if (config != null) {
            config.clearCached();
        }
    }
}
