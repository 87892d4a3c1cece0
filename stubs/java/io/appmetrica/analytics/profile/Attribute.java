/*
 * Stand-in for AppMetrica's profile Attribute factory (io.appmetrica.analytics:analytics, not
 * served here): a custom number, boolean or string attribute by key, which withValue turns into
 * a profile update.
 */
package io.appmetrica.analytics.profile;

public final class Attribute {

    public static final class Custom<T> {
        public final String key;

        Custom(String key) {
            this.key = key;
        }

        public UserProfileUpdate withValue(T value) {
            return new UserProfileUpdate(key, value);
        }
    }

    private Attribute() {
    }

    public static Custom<Double> customNumber(String key) {
        return new Custom<>(key);
    }

    public static Custom<Boolean> customBoolean(String key) {
        return new Custom<>(key);
    }

    public static Custom<String> customString(String key) {
        return new Custom<>(key);
    }
}
