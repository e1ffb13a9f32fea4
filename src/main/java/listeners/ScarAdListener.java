package listeners;

import handlers.ActivityHolder2;

/**
 * Base of the SCAR ad listeners; callback is told when the ad has loaded.
 */
public class ScarAdListener {
    public ActivityHolder2 callback;
}
