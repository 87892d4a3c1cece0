/*
 * Publishes a single EventLogger subclass object in the static instance field.
 */
package app.analytics;

import app.analytics.core.EventLogger;

public final class ScreenEventThree extends EventLogger {
    public static final ScreenEventThree instance = new ScreenEventThree();
}
