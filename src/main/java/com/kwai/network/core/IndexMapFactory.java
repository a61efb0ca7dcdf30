/*
 * Creates an empty ConcurrentHashMap on every invoke; NetIdcManager uses INSTANCE through
 * LazyFactory.lazy for its map from host type to the list position of the host in use.
 */
package com.kwai.network.core;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
