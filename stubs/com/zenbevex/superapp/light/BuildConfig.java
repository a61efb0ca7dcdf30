package com.zenbevex.superapp.light;

/**
 * Stand-in for the BuildConfig class the Android Gradle plugin generates (this build is Maven):
 * a release build of the app.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.zenbevex.superapp.light";
    public static final String BUILD_TYPE = "release";
}
