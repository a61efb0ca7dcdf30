/*
 * Holds three process-wide Lazy values, assigned once in the static initializer: one wraps
 * PersistentTransportFactory2, one wraps ServiceFactory of kind 0, and one wraps a LazyInitializer
 * given 1. It also exposes a shared holder instance and a mutable sdkInstance slot.
 */
package com.moloco.sdk.service_locator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Lazy;
import unnamed.LazyInitializer;

public final class LazyHolder {

    static {
        transportLazy = new Lazy(new PersistentTransportFactory2());
        servicesLazy = new Lazy(new ServiceFactory(0));
        auxiliaryLazy = new Lazy(new LazyInitializer(1));
    }

    /**
     * Volatile, so a value written by one thread is seen by later reads on other threads; it stays
     * null until some code assigns it.
     */
    @Nullable
    public static volatile com.moloco.sdk.internal.SdkInstance sdkInstance;

    @NotNull
    public static final LazyHolder INSTANCE = new LazyHolder();

    @NotNull
    public static final Lazy transportLazy;

    @NotNull
    public static final Lazy servicesLazy;

    @NotNull
    public static final Lazy auxiliaryLazy;
}
