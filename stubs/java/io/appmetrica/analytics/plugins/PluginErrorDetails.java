/*
 * Stand-in for AppMetrica's PluginErrorDetails (io.appmetrica.analytics:analytics, not served
 * here). The app names it only as a type, so it has no members.
 */
package io.appmetrica.analytics.plugins;

public final class PluginErrorDetails {
}
