/*
 * Each method has an empty body, so nothing is sent, unlike AppMetrica.
 */
package io.appmetrica.analytics;

import android.app.Application;
import android.content.Context;
import io.appmetrica.analytics.profile.UserProfile;
import java.util.Map;

/** Stand-in for the AppMetrica SDK (not on Maven Central): takes the calls, sends nothing. */
public final class AppMetrica {
    private AppMetrica() {}

    public static void activate(Context context, AppMetricaConfig config) {}

    public static void enableActivityAutoTracking(Application application) {}

    public static void reportEvent(String name) {}

    public static void reportEvent(String name, Map<String, Object> attributes) {}

    public static void reportUserProfile(UserProfile profile) {}

    public static void setUserProfileID(String id) {}

    public static void reportAdRevenue(AdRevenue adRevenue) {}
}
