package app.analytics;

import tracking.EventLogger;

/**
 * No members of its own; all logging comes from EventLogger.
 */
public final class ScreenEventTwo extends EventLogger {
    public static final ScreenEventTwo instance = new ScreenEventTwo();
}
