/*
 * Keeps a single shared EventLogger subclass instance in a static field.
 */
package app.analytics;

import app.analytics.core.EventLogger;

public final class ChannelNameTracker extends EventLogger {
    public static final ChannelNameTracker instance = new ChannelNameTracker();
}
