/*
 * Holds a single EventLogger subclass instance, created once and kept statically.
 */
package app.analytics;

import app.analytics.core.EventLogger;

public final class PackageRepository extends EventLogger {
    public static final PackageRepository instance = new PackageRepository();
}
