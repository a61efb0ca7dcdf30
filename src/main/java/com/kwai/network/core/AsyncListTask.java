/*
 * Task that, when executed, pulls a batch via take(10) from the shared list behind
 * ErrorReporter.instance and reports it through its held ErrorReporter. When a result arrives,
 * whatever its code, it appends its own items to that same shared list.
 */
package com.kwai.network.core;

import java.util.List;

public class AsyncListTask extends AsyncTask {
    public final ErrorReporter animationCollection;
    public final List items;

    public AsyncListTask(ErrorReporter errorReporter, String tag, List items) {
        super(tag);
        this.animationCollection = errorReporter;
        this.items = items;
    }

    @Override
    public void execute() {
        ItemList<CacheEntry> cache = (ItemList<CacheEntry>) ErrorReporter.instance;
        if (cache.size() > 0) {
            List<CacheEntry> keys = cache.take(10);
            ErrorReporter.reportCache(animationCollection, keys);
        }
    }

    @Override
    public void onResult(int code, String msg) {
        Holder<CacheEntry> cache = ErrorReporter.instance;
        ((ItemList<CacheEntry>) cache).entries.addAll(items);
    }
}
