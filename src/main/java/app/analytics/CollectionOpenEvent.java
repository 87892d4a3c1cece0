/*
 * Wraps the detail id, source, category and venue title in a CollectionAttrs and passes it to
 * EventLogger.log under a fixed event name.
 */
package app.analytics;

import app.analytics.core.EventLogger;

public final class CollectionOpenEvent extends EventLogger {
    public static final CollectionOpenEvent instance = new CollectionOpenEvent();

    public static void send(
            CollectionOpenEvent event,
            String detailId,
            String source,
            String category,
            String venueTitle
    ) {
        // The first and last CollectionAttrs slots stay null; only the four caller values are
        // filled.
        CollectionAttrs attrs = new CollectionAttrs(
                null,
                detailId,
                source,
                category,
                venueTitle,
                null
        );
        EventLogger.log(event, "Подборка_Экран_Открыл", null, attrs, 2);
    }
}
