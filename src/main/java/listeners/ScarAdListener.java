/*
 * A base class holding one reward listener, callback, which subclasses may set.
 */
package listeners;

import handlers.EarnedRewardListener;

/**
 * Base of the SCAR ad listeners; callback is told when the ad has loaded.
 */
public class ScarAdListener {
    public EarnedRewardListener callback;
}
