/*
 * Provides one shared EventLogger subclass instance, EMPTY, with no added behaviour.
 */
package app.analytics;

import app.analytics.core.EventLogger;

public final class EmptyHolder extends EventLogger {

    public static final EmptyHolder EMPTY = new EmptyHolder();
}
