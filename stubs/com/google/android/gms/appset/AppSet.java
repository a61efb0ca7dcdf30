package com.google.android.gms.appset;

import android.content.Context;

/**
 * Stand-in for play-services-appset (not on Maven Central): without Play services there is no
 * app set id client.
 */
public final class AppSet {
    private AppSet() {}

    public static Object getClient(Context context) {
        throw new IllegalStateException("Google Play services not available");
    }
}
