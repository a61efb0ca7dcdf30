/*
 * Adds a listener to the cache entry for a config's key, creating and storing that entry the first
 * time the key is seen. It then notifies the current init listener if one is set, even when the
 * config is null.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public final class ServiceInitializer2 implements PlayerListeners {

    public final void init(Context context, CacheEntryConfig cacheEntryConfig, PlayerListeners.Listener listener) {
        // Locking the registry class makes the lookup and put one step for every caller that locks
        // it, so two concurrent inits for the same key cannot create two entries.
        synchronized (CacheRegistry.class) {
            if (cacheEntryConfig != null) {
                // 每个配置键只创建一个缓存实例
                ConcurrentHashMap<String, CacheEntry> entries = CacheRegistry.entries;
                CacheEntry cacheEntry = entries.get(cacheEntryConfig.getKey());
                if (cacheEntry == null) {
                    cacheEntry = new CacheEntry(context, cacheEntryConfig);
                    entries.put(cacheEntryConfig.getKey(), cacheEntry);
                    cacheEntryConfig.getLabel();
                    cacheEntryConfig.getKey();
                }
                cacheEntry.addListener(listener);
                cacheEntryConfig.getLabel();
                cacheEntryConfig.getKey();
            }
        }
        InitListener current = InitListeners.current;
        // The cast means any current listener that is not a DefaultInitListener throws a
        // ClassCastException.
        if (current != null) {
            ((DefaultInitListener) current).notifyInitialized();
        }
    }
}
