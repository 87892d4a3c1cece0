/*
 * Stand-in for AppMetrica's UserProfileUpdate (io.appmetrica.analytics:analytics, not served here):
 * one attribute key with the value it is set to.
 */
package io.appmetrica.analytics.profile;

public final class UserProfileUpdate {
    public final String key;
    public final Object value;

    UserProfileUpdate(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
