/*
 * Stand-in for MyTracker (com.my.tracker:mytracker-sdk, not served here). Sends nothing: keeps the
 * tracker config, the SDK key and application given to initTracker, and the attribution listener.
 * There is no install attribution here, so the listener is never called.
 */
package com.my.tracker;

import android.app.Application;

public final class MyTracker {

    public interface AttributionListener {
        void onReceiveAttribution(MyTrackerAttribution attribution);
    }

    private static final MyTrackerConfig trackerConfig = new MyTrackerConfig();
    public static volatile AttributionListener attributionListener;
    public static volatile String sdkKey;
    public static volatile Application application;

    private MyTracker() {
    }

    public static MyTrackerConfig getTrackerConfig() {
        return trackerConfig;
    }

    public static void setAttributionListener(AttributionListener listener) {
        attributionListener = listener;
    }

    public static void initTracker(String sdkKey, Application application) {
        MyTracker.sdkKey = sdkKey;
        MyTracker.application = application;
    }
}
