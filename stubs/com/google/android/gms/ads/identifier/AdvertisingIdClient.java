package com.google.android.gms.ads.identifier;

import android.content.Context;
import java.io.IOException;

/**
 * Stand-in for play-services-ads-identifier (not on Maven Central): there is no Play services
 * provider here, so asking for the advertising id fails as it does on a device without one.
 */
public final class AdvertisingIdClient {
    private AdvertisingIdClient() {}

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Google Play services not available");
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
