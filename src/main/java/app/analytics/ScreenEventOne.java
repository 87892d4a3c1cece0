package app.analytics;

import app.analytics.core.EventLogger;

/**
 * Adds no members; the shared instance logs through EventLogger alone.
 */
public final class ScreenEventOne extends EventLogger {
    public static final ScreenEventOne instance = new ScreenEventOne();
}
