/*
 * Creates the InternalComponentImpl that ServicesLocator.internalLazy holds and getInternal()
 * returns.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.InternalComponentImpl;

import kotlin.jvm.functions.Function0;

public final class InternalComponentFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new InternalComponentImpl();
    }
}
