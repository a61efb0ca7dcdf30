/*
 * Keeps only the API key; the with- options drop their arguments, unlike AppMetrica's config.
 */
package io.appmetrica.analytics;

/** Stand-in for the AppMetrica SDK's activation config. */
public final class AppMetricaConfig {
    public final String apiKey;

    private AppMetricaConfig(String apiKey) {
        this.apiKey = apiKey;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static final class Builder {
        private final String apiKey;

        Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withAppVersion(String version) { return this; }

        public Builder withUserProfileID(String id) { return this; }

        public Builder withAnrMonitoring(boolean enabled) { return this; }

        public Builder withCrashReporting(boolean enabled) { return this; }

        public Builder withLogs() { return this; }

        public AppMetricaConfig build() { return new AppMetricaConfig(apiKey); }
    }
}
