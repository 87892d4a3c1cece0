/*
 * Stand-in for MyTracker's tracker config (com.my.tracker:mytracker-sdk, not served here): the
 * tracking switches the app sets before initTracker.
 */
package com.my.tracker;

public final class MyTrackerConfig {
    public boolean autotrackingPurchaseEnabled = true;
    public boolean trackingLocationEnabled = true;
    private final boolean trackingPreinstallThirdPartyEnabled = true;

    MyTrackerConfig() {
    }

    public MyTrackerConfig setAutotrackingPurchaseEnabled(boolean enabled) {
        autotrackingPurchaseEnabled = enabled;
        return this;
    }

    public MyTrackerConfig setTrackingLocationEnabled(boolean enabled) {
        trackingLocationEnabled = enabled;
        return this;
    }

    public boolean isTrackingPreinstallThirdPartyEnabled() {
        return trackingPreinstallThirdPartyEnabled;
    }
}
