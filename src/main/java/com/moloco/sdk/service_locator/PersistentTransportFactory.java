/*
 * Creates the TransportStorageImpl on the application context that NetworkLocator.transportLazy
 * holds and PersistentTransportWrapperFactory wraps.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.android_context.ApplicationContextProvider;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportStorageImpl;

import kotlin.jvm.functions.Function0;

public final class PersistentTransportFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new TransportStorageImpl(ApplicationContextProvider.getApplicationContext(null));
    }
}
