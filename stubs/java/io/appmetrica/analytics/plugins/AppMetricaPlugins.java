/*
 * Stand-in for AppMetrica's plugin error reporting (io.appmetrica.analytics:analytics, not served
 * here). Sends nothing: each reported error is added to AppMetrica.pluginErrors.
 */
package io.appmetrica.analytics.plugins;

import io.appmetrica.analytics.AppMetrica;

public final class AppMetricaPlugins {

    /** One reported plugin error: its identifier and message (null for an unhandled exception). */
    public static final class Report {
        public final String identifier;
        public final String message;
        public final PluginErrorDetails details;

        Report(String identifier, String message, PluginErrorDetails details) {
            this.identifier = identifier;
            this.message = message;
            this.details = details;
        }
    }

    public void reportUnhandledException(PluginErrorDetails details) {
        AppMetrica.pluginErrors.add(new Report(null, null, details));
    }

    public void reportError(String identifier, String message, PluginErrorDetails details) {
        AppMetrica.pluginErrors.add(new Report(identifier, message, details));
    }
}
