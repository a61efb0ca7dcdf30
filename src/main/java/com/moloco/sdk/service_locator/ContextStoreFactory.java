/*
 * Creates a new ContextStore around the application context; nothing here caches it, so each
 * invoke yields a new instance.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.android_context.ApplicationContextProvider;
import com.moloco.sdk.internal.services.ContextStore;

import kotlin.jvm.functions.Function0;

public final class ContextStoreFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new ContextStore(ApplicationContextProvider.getApplicationContext(null));
    }
}
