/*
 * Holds one shared EventLogger subclass instance, reachable through its static field.
 */
package app.analytics;

import app.analytics.core.EventLogger;

public final class AnalyticsTracker2 extends EventLogger {
    public static final AnalyticsTracker2 instance = new AnalyticsTracker2();
}
