/*
 * Supplies the Android ActivityManager system service, looked up by the "activity" name on the
 * application context; ServicesLocator.platformLazy wraps this factory.
 */
package com.moloco.sdk.service_locator;

import android.app.ActivityManager;

import com.moloco.sdk.internal.android_context.ApplicationContextProvider;

import kotlin.jvm.functions.Function0;

public final class ActivityManagerFactory implements Function0 {
    @Override
    public final Object invoke() {
        Object systemService = ApplicationContextProvider.getApplicationContext(null).getSystemService("activity");
        // Calling getClass() throws a NullPointerException if no service came back, before the
        // cast runs.
        systemService.getClass();
        return (ActivityManager) systemService;
    }
}
