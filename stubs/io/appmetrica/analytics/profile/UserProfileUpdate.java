package io.appmetrica.analytics.profile;

/** Stand-in for the AppMetrica SDK's profile attribute update. */
public final class UserProfileUpdate {
    public final String key;
    public final String value;

    UserProfileUpdate(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
