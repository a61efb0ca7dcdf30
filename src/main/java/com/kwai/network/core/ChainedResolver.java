/*
 * Resolves a cache key by asking three resolvers in a fixed order: one backed by the resource
 * cache, one backed by resource files, and then the caller's fallback resolver.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ChainedResolver implements KeyResolver {
    @NonNull
    public final List<KeyResolver> handlers = new ArrayList<>();

    public ChainedResolver(@NonNull ResourceCache resourceCache, @NonNull KeyResolver resolver) {
        handlers.add(new ResourceCacheResolver(resourceCache));
        handlers.add(new ResourceFileResolver(resourceCache));
        handlers.add(resolver);
    }

    // Returns the first non-empty result of the handlers, in order.
    @Override
    @NonNull
    public String resolve(@NonNull String cacheKey) {
        // When every handler returns empty, the fallback's empty result is what is returned.
        String result = "";
        for (KeyResolver handler : handlers) {
            result = handler.resolve(cacheKey);
            if (!TextUtils.isEmpty(result)) {
                break;
            }
        }
        return result;
    }
}
