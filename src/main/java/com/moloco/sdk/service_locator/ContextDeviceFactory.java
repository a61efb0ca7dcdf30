/*
 * Creates a new DeviceService around the application context; nothing here caches it, so each
 * invoke yields a new instance.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.android_context.ApplicationContextProvider;
import com.moloco.sdk.internal.services.DeviceService;

import kotlin.jvm.functions.Function0;

public final class ContextDeviceFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new DeviceService(ApplicationContextProvider.getApplicationContext(null));
    }
}
