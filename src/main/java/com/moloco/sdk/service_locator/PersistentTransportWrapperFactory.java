/*
 * Wraps the storage from NetworkLocator.transportLazy in a PersistentTransportImpl; reading that
 * lazy here resolves the storage first.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportImpl;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportStorage;

import kotlin.jvm.functions.Function0;

public final class PersistentTransportWrapperFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new PersistentTransportImpl((TransportStorage) NetworkLocator.transportLazy.getValue());
    }
}
