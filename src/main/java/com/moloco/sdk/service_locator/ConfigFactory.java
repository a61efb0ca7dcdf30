/*
 * Returns a new no-argument RemoteConfigService on every invoke, with no shared state.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.config.RemoteConfigService;

import kotlin.jvm.functions.Function0;

public final class ConfigFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new RemoteConfigService();
    }
}
