/*
 * Keeps a single EventLogger subclass instance in a static field.
 */
package app.analytics;

import app.analytics.core.EventLogger;

public final class SeasonTracker extends EventLogger {
    public static final SeasonTracker instance = new SeasonTracker();
}
