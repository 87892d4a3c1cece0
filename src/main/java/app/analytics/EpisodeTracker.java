/*
 * Holds one shared EventLogger subclass instance behind a static field.
 */
package app.analytics;

import app.analytics.core.EventLogger;

public final class EpisodeTracker extends EventLogger {
    public static final EpisodeTracker instance = new EpisodeTracker();
}
