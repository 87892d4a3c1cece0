/*
 * Offers one EventLogger subclass instance, created once and held statically.
 */
package app.analytics;

import app.analytics.core.EventLogger;

public final class ChannelTitleTracker extends EventLogger {
    public static final ChannelTitleTracker instance = new ChannelTitleTracker();
}
