package com.kwai.network.core;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.Function0;
import unnamed.Lambda;

/**
 * Returns a new empty ConcurrentHashMap per call. NetIdcManager passes INSTANCE to
 * LazyFactory.lazy for its CDN config map.
 */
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
