/*
 * Creates a ContextService around the application context when variant is 0, and otherwise returns
 * what ContextFactory.createForContextService() produces.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.android_context.ApplicationContextProvider;
import com.moloco.sdk.internal.services.ContextService;

import kotlin.jvm.functions.Function0;

import yads.ContextFactory;

public final class ContextServiceFactory implements Function0 {
    // Selects which of the merged factory bodies runs
    public final int variant;

    public ContextServiceFactory(int i) {
        this.variant = i;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        // Only 0 picks the first branch; every other value, negatives included, falls through to
        // default.
        switch (this.variant) {
            case 0:
                return new ContextService(ApplicationContextProvider.getApplicationContext(null));
            default:
                return ContextFactory.createForContextService();
        }
    }
}
