/*
 * Exposes one shared EventLogger subclass instance through a static field.
 */
package app.analytics;

import app.analytics.core.EventLogger;

public final class MaskedCardTracker extends EventLogger {
    public static final MaskedCardTracker instance = new MaskedCardTracker();
}
