/*
 * Holds the config, proto, service registry, internal component and platform lazies, and exposes
 * typed getters plus a PlatformContext builder. Several other factories read configLazy and
 * servicesLazy, among them CrashControllerFactory, ErrorReporterFactory, CrashReporterFactory and
 * EventsLocator. The static block builds no service; each value is created when getValue is
 * called.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.InternalComponent;
import com.moloco.sdk.internal.android_context.ApplicationContextProvider;
import com.moloco.sdk.internal.services.ConfigService;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.PlatformContext;

import org.jetbrains.annotations.NotNull;

import unnamed.ConfigServiceFactory;
import unnamed.Lazy;
import unnamed.ProtoServiceFactory;
import unnamed.ServiceFactory;

public final class ServicesLocator {

    @NotNull
    public static final Lazy configLazy;
    @NotNull
    public static final Lazy protoLazy;
    @NotNull
    public static final Lazy servicesLazy;
    @NotNull
    public static final Lazy internalLazy;
    @NotNull
    public static final Lazy platformLazy;

    static {
        ConfigServiceFactory configServiceFactory = new ConfigServiceFactory(1);
        configLazy = new Lazy(configServiceFactory);
        ProtoServiceFactory protoServiceFactory = new ProtoServiceFactory(1);
        protoLazy = new Lazy(protoServiceFactory);
        ServiceFactory serviceFactory = new ServiceFactory(1);
        // CrashReporterFactory and EventsLocator read this value as the UserIdProvider.
        servicesLazy = new Lazy(serviceFactory);
        InternalComponentFactory internalComponentFactory = new InternalComponentFactory();
        internalLazy = new Lazy(internalComponentFactory);
        ActivityManagerFactory activityManagerFactory = new ActivityManagerFactory();
        // platformLazy holds the ActivityManager from ActivityManagerFactory.
        platformLazy = new Lazy(activityManagerFactory);
    }

    @NotNull
    public static PlatformContext createPlatform() {
        return new PlatformContext(ApplicationContextProvider.getApplicationContext(null));
    }

    @NotNull
    public static ConfigService getConfigService() {
        return (ConfigService) configLazy.getValue();
    }

    @NotNull
    public static InternalComponent getInternal() {
        return (InternalComponent) internalLazy.getValue();
    }
}
