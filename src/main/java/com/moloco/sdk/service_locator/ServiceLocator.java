/*
 * Holds seven Lazy values, each wrapping its own factory, all assigned in the static initializer
 * when the class is initialized. Two typed getters read the matching Lazy and cast its value:
 * getContextService and getContextStore. ServiceFactory calls both when it builds its kind 0
 * service. The other five Lazy fields are public and have no typed getter, so callers read them
 * directly.
 */
package com.moloco.sdk.service_locator;

import org.jetbrains.annotations.NotNull;

import unnamed.Lazy;

public final class ServiceLocator {

    static {
        contextServiceLazy = new Lazy(new ContextServiceFactory(0));
        contextStoreLazy = new Lazy(new ContextStoreFactory());
        contextAwareLazy = new Lazy(new ContextAwareFactory(0));
        contextDeviceLazy = new Lazy(new ContextDeviceFactory());
        contextSessionLazy = new Lazy(new ContextSessionFactory());
        contextStorageLazy = new Lazy(new ContextStorageFactory());
        contextInfoLazy = new Lazy(new ContextInfoFactory());
    }

    @NotNull
    public static final Lazy contextServiceLazy;

    @NotNull
    public static final Lazy contextStoreLazy;

    @NotNull
    public static final Lazy contextAwareLazy;

    @NotNull
    public static final Lazy contextDeviceLazy;

    @NotNull
    public static final Lazy contextSessionLazy;

    @NotNull
    public static final Lazy contextStorageLazy;

    @NotNull
    public static final Lazy contextInfoLazy;

    @NotNull
    public static final com.moloco.sdk.internal.services.ContextService getContextService() {
        // The cast throws ClassCastException if the factory behind contextServiceLazy produces
        // something that is not a ContextService; getContextStore below behaves the same way for
        // ContextStore.
        return (com.moloco.sdk.internal.services.ContextService) contextServiceLazy.getValue();
    }

    @NotNull
    public static final com.moloco.sdk.internal.services.ContextStore getContextStore() {
        return (com.moloco.sdk.internal.services.ContextStore) contextStoreLazy.getValue();
    }
}
