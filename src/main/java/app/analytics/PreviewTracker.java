/*
 * Provides one shared EventLogger subclass instance via a static field.
 */
package app.analytics;

import app.analytics.core.EventLogger;

public final class PreviewTracker extends EventLogger {
    public static final PreviewTracker instance = new PreviewTracker();
}
