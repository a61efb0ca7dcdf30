package com.kwai.network.core;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.Function0;
import unnamed.Lambda;

/**
 * Returns a new empty ConcurrentHashMap per call. NetIdcManager passes INSTANCE to
 * LazyFactory.lazy for its index map.
 */
public final class IndexMapFactory extends Lambda implements Function0 {
    public static final IndexMapFactory INSTANCE = new IndexMapFactory();

    public IndexMapFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ConcurrentHashMap<>();
    }
}
