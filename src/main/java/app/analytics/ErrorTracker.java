/*
 * Keeps one EventLogger subclass instance, created once, in a static field.
 */
package app.analytics;

import app.analytics.core.EventLogger;

public final class ErrorTracker extends EventLogger {
    public static final ErrorTracker instance = new ErrorTracker();
}
