/*
 * Holds the network client, network status and persistent transport lazies. transportWrapperLazy
 * builds on transportLazy, so reading the wrapper first resolves the storage.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport;

import org.jetbrains.annotations.NotNull;

import unnamed.Lazy;
import unnamed.NetworkClient;
import unnamed.ServiceCreator;

public final class NetworkLocator {

    @NotNull
    public static final Lazy networkLazy;
    @NotNull
    public static final Lazy networkStatusLazy;
    @NotNull
    public static final Lazy transportLazy;
    @NotNull
    public static final Lazy transportWrapperLazy;

    static {
        HttpClientFactory httpClientFactory = new HttpClientFactory();
        networkLazy = new Lazy(httpClientFactory);
        ServiceCreator serviceCreator = new ServiceCreator(1);
        networkStatusLazy = new Lazy(serviceCreator);
        PersistentTransportFactory persistentTransportFactory = new PersistentTransportFactory();
        transportLazy = new Lazy(persistentTransportFactory);
        PersistentTransportWrapperFactory persistentTransportWrapperFactory = new PersistentTransportWrapperFactory();
        // Holds the PersistentTransportImpl built over the storage from transportLazy.
        transportWrapperLazy = new Lazy(persistentTransportWrapperFactory);
    }

    @NotNull
    public static NetworkClient getNetwork() {
        return (NetworkClient) networkLazy.getValue();
    }

    @NotNull
    public static PersistentTransport getNetworkStatus() {
        return (PersistentTransport) transportWrapperLazy.getValue();
    }
}
