/*
 * Holds a single lazy, preferencesLazy, whose factory builds the preferences service that
 * UserTrackerFactory reads.
 */
package com.moloco.sdk.service_locator;

import org.jetbrains.annotations.NotNull;

import unnamed.Lazy;

public final class PreferencesLocator {

    @NotNull
    public static final Lazy preferencesLazy;

    static {
        SharedPreferencesFactory sharedPreferencesFactory = new SharedPreferencesFactory();
        preferencesLazy = new Lazy(sharedPreferencesFactory);
    }
}
