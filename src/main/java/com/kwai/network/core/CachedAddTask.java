/*
 * Track callback working on the shared ErrorReporter.instance list. On success it polls cached
 * entries from that list with a count of 10 and reports them through cacheStore. On failure it
 * puts its own entry back into the list.
 */
package com.kwai.network.core;

public class CachedAddTask extends TrackCallback {

    public final ErrorReporter cacheStore;

    public final CacheEntry entry;

    public CachedAddTask(ErrorReporter cacheStore, String trackId, CacheEntry entry) {
        super(trackId);
        this.cacheStore = cacheStore;
        this.entry = entry;
    }

    @Override
    public void onSuccess() {
        ItemList<CacheEntry> cache = (ItemList<CacheEntry>) ErrorReporter.instance;
        // Reporting is skipped when nothing is cached.
        if (cache.count() > 0) {
            ErrorReporter.reportCache(cacheStore, cache.poll(10));
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        ((ItemList<CacheEntry>) ErrorReporter.instance).items.add(entry);
    }
}
