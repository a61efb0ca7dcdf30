/*
 * Builds the network client for NetworkLocator.networkLazy; its HttpClientSettings hold app info
 * and device info, each obtained by invoking ServiceLocator's provider once per call.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.http.HttpClientSettings;

import kotlin.jvm.functions.Function0;
import unnamed.NetworkClients;

public final class HttpClientFactory implements Function0 {
    @Override
    public final Object invoke() {
        return NetworkClients.create(new HttpClientSettings(ServiceLocator.getAppInfoProvider().invoke(), ServiceLocator.getDeviceInfoProvider().invoke()));
    }
}
