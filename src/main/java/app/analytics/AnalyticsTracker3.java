/*
 * Exposes a single shared EventLogger subclass instance through a static field.
 */
package app.analytics;

import app.analytics.core.EventLogger;

public final class AnalyticsTracker3 extends EventLogger {
    public static final AnalyticsTracker3 instance = new AnalyticsTracker3();
}
