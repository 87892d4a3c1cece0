/*
 * Stand-in for MyTracker's attribution result (com.my.tracker:mytracker-sdk, not served here):
 * the deeplink the install was attributed with.
 */
package com.my.tracker;

public final class MyTrackerAttribution {
    public final String deeplink;

    public MyTrackerAttribution(String deeplink) {
        this.deeplink = deeplink;
    }
}
