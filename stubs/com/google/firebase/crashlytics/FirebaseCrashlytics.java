package com.google.firebase.crashlytics;

/** Stand-in for Firebase Crashlytics (not served by Maven Central): takes the calls, sends nothing. */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {}

    public void setCustomKey(String key, String value) {}
}
