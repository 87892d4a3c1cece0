/*
 * Holds one EventLogger subclass instance, created once and shared statically.
 */
package app.analytics;

import app.analytics.core.EventLogger;

public final class SubscriptionTracker extends EventLogger {
    public static final SubscriptionTracker instance = new SubscriptionTracker();
}
