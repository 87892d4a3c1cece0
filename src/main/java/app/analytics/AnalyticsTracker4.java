/*
 * Provides one EventLogger subclass instance, created once and held statically.
 */
package app.analytics;

import app.analytics.core.EventLogger;

public final class AnalyticsTracker4 extends EventLogger {
    public static final AnalyticsTracker4 instance = new AnalyticsTracker4();
}
