/*
 * Opens the SDK's private shared preferences file and wraps it in a PreferencesServiceImpl for
 * PreferencesLocator.preferencesLazy.
 */
package com.moloco.sdk.service_locator;

import android.content.SharedPreferences;

import com.moloco.sdk.internal.android_context.ApplicationContextProvider;
import com.moloco.sdk.internal.services.PreferencesServiceImpl;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class SharedPreferencesFactory implements Function0 {
    @Override
    public final Object invoke() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences sharedPreferences = ApplicationContextProvider.getApplicationContext(null).getSharedPreferences("moloco_sdk_preferences", 0);
        // requireNonNull throws a NullPointerException here instead of handing a null to the
        // service.
        return new PreferencesServiceImpl(Objects.requireNonNull(sharedPreferences));
    }
}
