/*
 * Keeps only the amount and currency: the builder's with- methods drop their argument, unlike
 * AppMetrica, which keeps them in the report.
 */
package io.appmetrica.analytics;

import java.util.Currency;
import java.util.Map;

/** Stand-in for the AppMetrica SDK's ad revenue report. */
public final class AdRevenue {
    public final double adRevenue;
    public final Currency currency;

    private AdRevenue(double adRevenue, Currency currency) {
        this.adRevenue = adRevenue;
        this.currency = currency;
    }

    public static Builder newBuilder(double adRevenue, Currency currency) {
        return new Builder(adRevenue, currency);
    }

    public static final class Builder {
        private final double adRevenue;
        private final Currency currency;

        Builder(double adRevenue, Currency currency) {
            this.adRevenue = adRevenue;
            this.currency = currency;
        }

        public Builder withAdType(AdType type) { return this; }

        public Builder withAdUnitId(String id) { return this; }

        public Builder withAdNetwork(String network) { return this; }

        public Builder withPayload(Map<String, String> payload) { return this; }

        public AdRevenue build() { return new AdRevenue(adRevenue, currency); }
    }
}
