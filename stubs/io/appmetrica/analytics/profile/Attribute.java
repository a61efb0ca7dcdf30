package io.appmetrica.analytics.profile;

/** Stand-in for the AppMetrica SDK's profile attributes. */
public final class Attribute {
    private Attribute() {}

    public static StringAttribute customString(String key) {
        return new StringAttribute(key);
    }

    public static final class StringAttribute {
        private final String key;

        StringAttribute(String key) {
            this.key = key;
        }

        public UserProfileUpdate withValue(String value) {
            return new UserProfileUpdate(key, value);
        }
    }
}
