package app.analytics;

import app.analytics.core.EventLogger;

/**
 * No members of its own; all logging comes from EventLogger.
 */
public final class ScreenEventTwo extends EventLogger {
    public static final ScreenEventTwo instance = new ScreenEventTwo();
}
