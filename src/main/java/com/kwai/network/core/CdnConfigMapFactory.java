/*
 * Supplies a new, empty ConcurrentHashMap on each invoke; NetIdcManager hands the shared INSTANCE
 * to LazyFactory.lazy to back its CDN config map, keyed by host type.
 */
package com.kwai.network.core;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CdnConfigMapFactory extends Lambda implements Function0 {
    public static final CdnConfigMapFactory INSTANCE = new CdnConfigMapFactory();

    public CdnConfigMapFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ConcurrentHashMap<>();
    }
}
