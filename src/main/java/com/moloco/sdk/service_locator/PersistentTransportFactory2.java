/*
 * Each invoke builds a new PersistentInitService around the PersistentTransport read from
 * PersistentTransportProvider.transportLazy; LazyHolder hands this factory to a Lazy.
 */
package com.moloco.sdk.service_locator;

import kotlin.jvm.functions.Function0;

public final class PersistentTransportFactory2 implements Function0 {

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if transportLazy yields something other than a
        // PersistentTransport.
        return new com.moloco.sdk.internal.services.init.PersistentInitService((com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport) com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportProvider.transportLazy.getValue());
    }
}
