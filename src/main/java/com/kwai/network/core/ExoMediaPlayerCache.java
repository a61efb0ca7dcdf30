/*
 * Keeps one shared media3 disk cache for video, checks whether a URL is fully cached and
 * prefetches a URL into the cache on a new thread. getCache creates the cache lazily with
 * double-checked locking on the class. isCached compares two length values recorded for the URL
 * key. preload builds a data spec and a caching data source over the shared cache and starts a
 * thread running an ArgsRunnable built from them. runPreload performs the prefetch and logs
 * whether the URL is cached afterwards. Both checks and preloads return early when video download
 * is disabled.
 */
package com.kwai.network.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.cache.CacheDataSink;

import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ArgsRunnable;
import unnamed.CacheDatabaseProvider;
import unnamed.CachePrefetcher;
import unnamed.ContentMetadataHelper;
import unnamed.DefaultCacheEvictor;
import unnamed.MediaDataSpec;
import unnamed.Result2;
import unnamed.StringUtils2;
import unnamed.ThrowableUtils;
import unnamed.TransferMeter;
import kotlin.Unit;

@SuppressLint("UnsafeOptInUsageError")
public final class ExoMediaPlayerCache {

    @NotNull
    public static final ExoMediaPlayerCache INSTANCE = new ExoMediaPlayerCache();

    @Nullable
    public static volatile androidx.media3.datasource.cache.b cache;

    @NotNull
    public static final ConcurrentHashMap<String, Thread> runningThreads = new ConcurrentHashMap<>();

    @Nullable
    public static final androidx.media3.datasource.cache.b getCache(@NotNull Context context) {
        if (cache == null) {
            synchronized (ExoMediaPlayerCache.class) {
                DefaultCacheEvictor evictor = new DefaultCacheEvictor();
                // The second null check inside the lock stops two threads that both saw null from
                // building two caches over the same directory.
                if (cache == null) {
                    cache = new androidx.media3.datasource.cache.b(
                            CacheDirs.videoCacheDir(context),
                            evictor,
                            new CacheDatabaseProvider(context.getApplicationContext().getApplicationContext(),
                                    "exoplayer_internal.db", null, 1)
                    );
                }
                Unit unit = Unit.INSTANCE;
            }
        }
        return cache;
    }

    public final boolean isCached(@NotNull Context context, @NotNull String url) {
        if (!VideoManifest.isVideoDownloadEnabled()) {
            return false;
        }

        androidx.media3.datasource.cache.b keyCache = getCache(context);
        HashSet keys;
        // The key set is copied while holding the cache's monitor, and the lookup then runs on
        // that copy.
        synchronized (keyCache) {
            keys = new HashSet<>(keyCache.c.a.keySet());
        }
        boolean isResourceInCache = keys.contains(url);
        if (!isResourceInCache) {
            return false;
        }

        Long contentSize = null;
        androidx.media3.datasource.cache.b cache = getCache(context);
        if (cache != null) {
            contentSize = Long.valueOf(cache.b(0L, -1L, url));
        }
        androidx.media3.datasource.cache.b cache2 = getCache(context);
        long cachedBytes = cache2 != null ? ContentMetadataHelper.contentLength(cache2.getContentMetadata(url)) : -1L;

        // Returns true only when both values are present, neither is 0 or -1, and they are equal;
        // e.g. 500 and 500 gives true, while 300 and 500 gives false.
        return (contentSize == null || contentSize.longValue() != 0L)
                && (contentSize == null || contentSize.longValue() != -1L)
                && cachedBytes != 0L
                && cachedBytes != -1L
                && contentSize != null
                && contentSize.longValue() == cachedBytes;
    }

    @SuppressLint("UnsafeOptInUsageError")
    public final void preload(@NotNull Context context, @Nullable String url) {
        if (!VideoManifest.isVideoDownloadEnabled()) {
            return;
        }

        // A null or blank URL is ignored, and nothing is started.
        if (url == null || StringUtils2.isBlank(url)) {
            return;
        }

        MediaDataSpec dataSpec = new MediaDataSpec(
                Uri.parse(url),
                0L,
                1,
                null,
                Collections.emptyMap(),
                0L,
                -1L,
                null,
                0
        );
        TransferMeter bandwidthMeter = new TransferMeter();

        Context appContext = context.getApplicationContext();
        androidx.media3.datasource.cache.b cache = getCache(context);

        // Nothing is prefetched when no cache is available. The caching source is built over the
        // same shared cache that isCached inspects.
        if (cache != null) {
            androidx.media3.datasource.b upstreamFactory = new androidx.media3.datasource.b(
                    appContext,
                    new androidx.media3.datasource.c(8000, 8000, true, bandwidthMeter)
            );
            CacheDataSink cacheWriteDataSinkFactory = new CacheDataSink(cache);
            androidx.media3.datasource.cache.a cacheDataSource = new androidx.media3.datasource.cache.a(
                    cache,
                    upstreamFactory,
                    new FileDataSource(false),
                    cacheWriteDataSinkFactory,
                    0
            );

            // The thread is put in the map before it starts, so the map holds it for the whole
            // time it runs.
            Thread thread = new Thread(new ArgsRunnable(url,cacheDataSource,dataSpec,context,1));
            runningThreads.put(url, thread);
            thread.start();
        }
    }


    /**
     * Logs once before the prefetch and once after it. The second log line reports the result of
     * isCached for the URL.
     */
    public static final void runPreload(String url, androidx.media3.datasource.cache.a cacheDataSource, MediaDataSpec dataSpec, Context context) {
        Logger2.debug("ExoMediaPlayerCache", "执行预加载方法 " + url);

        INSTANCE.executePreload(cacheDataSource, dataSpec);

        Logger2.debug(
                "ExoMediaPlayerCache",
                "预加载方法执行结束 此次是否成功 " + INSTANCE.isCached(context, url) + " " + url + "  "
        );
    }

    @SuppressLint("UnsafeOptInUsageError")
    public final void executePreload(
            androidx.media3.datasource.cache.a cacheDataSource,
            MediaDataSpec dataSpec
    ) {
        Object result;
        // Any throwable from the prefetch is wrapped in a Result2.Failure instead of being
        // rethrown. A failed prefetch is therefore only logged and printed and never reaches the
        // caller.
        try {
            new CachePrefetcher(cacheDataSource, dataSpec).prefetch();
            result = Unit.INSTANCE;
        } catch (Throwable throwable) {
            result = new Result2.Failure(throwable);
        }

        Throwable exception = Result2.exceptionOrNull(result);
        if (exception != null) {
            Logger2.log("ExoMediaPlayerCache", "预加载有问题" + ThrowableUtils.stackTraceToString(exception));
            exception.printStackTrace();
        }
    }
}
