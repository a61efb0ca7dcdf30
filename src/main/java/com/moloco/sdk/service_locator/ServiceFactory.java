/*
 * Factory function whose result depends on kind: kind 0 builds an SdkInitService from
 * ServiceLocator's context store and context service, the user-tracker service, the network and
 * the services provider, each read from its locator; every other kind returns Unit.INSTANCE.
 */
package com.moloco.sdk.service_locator;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ServiceFactory implements Function0 {
    public final int kind;

    public ServiceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // LazyHolder creates this with kind 0; one made with, say, kind 1 falls to the default
        // branch and yields Unit, not a service.
        switch (kind) {
            case 0:
                return new com.moloco.sdk.internal.services.init.SdkInitService(ServiceLocator.getContextStore(), ServiceLocator.getContextService(), (com.moloco.sdk.internal.services.usertracker.UserTrackerService) EventsLocator.userTrackerServiceLazy.getValue(), NetworkLocator.getNetwork(), (com.moloco.sdk.internal.services.ServicesProvider) ServicesLocator.servicesLazy.getValue());
            default:
                Unit unit = Unit.INSTANCE;
                return unit;
        }
    }
}
