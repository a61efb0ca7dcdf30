/*
 * Wraps one deferred call to AdProcessChain.doProcessing as a Kotlin zero-argument function. The
 * scope, result sink and entry iterator are fixed when the task is built and passed on unchanged
 * when it is invoked.
 */
package com.kwai.network.core;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * When invoked, this hands the stored scope, sink and iterator to source.doProcessing. It then
 * returns Unit.a.
 */
public final class CollectTask extends Lambda implements Function0 {
    public final Iterator<Entry<Key, Object>> iterator;
    public final InitParams scope;
    public final AdProcessChain<Key, Object> source;
    public final ResultMap<Key, Result<Object>> sink;

    public CollectTask(AdProcessChain<Key, Object> source, InitParams scope,
            ResultMap<Key, Result<Object>> sink, Iterator<? extends Entry<Key, Object>> entrySet) {
        // The argument 0 sets the lambda's arity, which matches Function0.
        super(0);
        this.source = source;
        this.scope = scope;
        this.sink = sink;
        // The cast only drops the wildcard. The same iterator object is kept, so entries already
        // consumed before invoke are not seen by doProcessing.
        this.iterator = (Iterator<Entry<Key, Object>>) (Iterator) entrySet;
    }

    @Override
    public final Object invoke() {
        this.source.doProcessing(this.scope, this.sink, this.iterator);
        return Unit.a;
    }
}
