/*
 * Stand-in for AppMetrica's AppMetricaConfig (io.appmetrica.analytics:analytics, not served here).
 * An immutable activation config: the API key and the revenue auto-tracking switch, made by a builder.
 */
package io.appmetrica.analytics;

public final class AppMetricaConfig {
    public final String apiKey;
    public final Boolean revenueAutoTrackingEnabled;

    private AppMetricaConfig(Builder builder) {
        apiKey = builder.apiKey;
        revenueAutoTrackingEnabled = builder.revenueAutoTrackingEnabled;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static final class Builder {
        private final String apiKey;
        private Boolean revenueAutoTrackingEnabled;

        private Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withRevenueAutoTrackingEnabled(boolean enabled) {
            revenueAutoTrackingEnabled = enabled;
            return this;
        }

        public AppMetricaConfig build() {
            return new AppMetricaConfig(this);
        }
    }
}
