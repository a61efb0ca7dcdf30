/*
 * Collects an image loader's settings into one immutable object built from a Builder: executors,
 * cache switches and size limit, request and response caches, a dispatcher, a memory cache and a
 * stream fetcher. The constructor copies these through Builder's static getters, fixes the decode
 * thread and concurrent task counts at 3, and derives two fetchers from the builder's fetcher. One
 * of them refuses the first two source types; the other wraps their streams. Builder starts with
 * caching off and most references null.
 */
package com.kwai.network.core;

import android.content.Context;
import android.content.res.Resources;

import java.io.InputStream;
import java.util.concurrent.Executor;

import unnamed.Guard;

public final class ImageLoaderConfig {

  public final Executor diskExecutor;

  public final Executor networkExecutor;

  public final Executor callbackExecutor;

  public final boolean cacheEnabled;

  public final boolean diskCacheEnabled;

  public final MemoryCache memoryCache;

  public final StreamFetcher primaryFetcher;

  public final StreamFetcher wrappedFetcher;

  public final StreamFetcher secondaryFetcher;

  public final Resources resources;

  public final int decodeThreadCount;

  public final int maxConcurrentTasks;

  public final int cacheSizeLimit;

  public final RequestDispatcher requestDispatcher;

  public final RequestCache requestCache;

  public final ResponseCache responseCache;

  public ImageLoaderConfig(final Builder builder) {

    // The builder's context must be present; getResources() on a null context throws
    // NullPointerException.
    resources = Builder.getContext(builder).getResources();

    diskExecutor = Builder.getDiskExecutor(builder);
    networkExecutor = Builder.getNetworkExecutor(builder);
    callbackExecutor = Builder.getCallbackExecutor(builder);

    decodeThreadCount = 3;
    maxConcurrentTasks = 3;

    // The long limit is narrowed to int by keeping its low 32 bits, so a limit of 3,000,000,000
    // would become -1,294,967,296.
    cacheSizeLimit = Builder.getCacheSizeLimit(builder);

    requestCache = Builder.getRequestCache(builder);

    requestDispatcher = Builder.getRequestDispatcher(builder);

    responseCache = Builder.getResponseCache(builder);

    primaryFetcher = Builder.getFetcher(builder);

    memoryCache = Builder.getMemoryPolicy(builder);

    cacheEnabled = Builder.getCacheEnabled(builder);
    diskCacheEnabled = Builder.getDiskCacheEnabled(builder);

    // Both wrappers delegate to primaryFetcher, so a null builder fetcher surfaces only as a
    // NullPointerException when a wrapper reaches its delegate.
    wrappedFetcher = new ProtectedStreamFetcher(primaryFetcher);
    secondaryFetcher = new EncodedStreamFetcher(primaryFetcher);

    // Each construction of a config switches KhLogger debug output off.
    KhLogger.setDebugEnabled(false);
  }

  public static class Builder {

    public Context context;

    public boolean cacheEnabled;

    public boolean diskCacheEnabled;

    public boolean debugEnabled;

    public int threadCount;

    public long cacheSizeLimit;

    public RequestDispatcher requestDispatcher;

    public RequestCache requestCache;

    public Executor diskExecutor;

    public Executor networkExecutor;

    public Executor callbackExecutor;

    public MemoryCache memoryPolicy;

    public PathFactory imageDecoder;

    public String cacheKey;

    public StreamFetcher fetcher;

    public ResponseCache responseCache;

    /**
     * Defaults: caching and disk caching off, debug off, threadCount 1, cacheSizeLimit 0, and
     * executors, caches, dispatcher, decoder and fetcher null. memoryPolicy and cacheKey keep
     * Java's null default.
     */
    public Builder(Context context) {
      diskExecutor = null;
      networkExecutor = null;
      callbackExecutor = null;

      cacheEnabled = false;
      diskCacheEnabled = false;
      debugEnabled = false;
      threadCount = 1;
      cacheSizeLimit = 0;

      requestDispatcher = null;
      requestCache = null;

      imageDecoder = null;

      fetcher = null;

      responseCache = null;

      // Only the application context is kept, not the one passed in; a null context throws
      // NullPointerException here.
      this.context = context.getApplicationContext();
    }

    public static Context getContext(Builder builder) {
      return builder.context;
    }

    public static int getCacheSizeLimit(Builder builder) {
      return (int) builder.cacheSizeLimit;
    }

    public static RequestCache getRequestCache(Builder builder) {
      return builder.requestCache;
    }

    public static RequestDispatcher getRequestDispatcher(Builder builder) {
      return builder.requestDispatcher;
    }

    public static ResponseCache getResponseCache(Builder builder) {
      return builder.responseCache;
    }

    public static StreamFetcher getFetcher(Builder builder) {
      return builder.fetcher;
    }

    public static MemoryCache getMemoryPolicy(Builder builder) {
      return builder.memoryPolicy;
    }

    public static boolean getCacheEnabled(Builder builder) {
      return builder.cacheEnabled;
    }

    public static boolean getDiskCacheEnabled(Builder builder) {
      return builder.diskCacheEnabled;
    }

    public static Executor getDiskExecutor(Builder builder) {
      return builder.diskExecutor;
    }

    public static Executor getNetworkExecutor(Builder builder) {
      return builder.networkExecutor;
    }

    public static Executor getCallbackExecutor(Builder builder) {
      return builder.callbackExecutor;
    }
  }

  public static class EncodedStreamFetcher implements StreamFetcher {

    public final StreamFetcher delegate;

    public EncodedStreamFetcher(final StreamFetcher delegate) {
      this.delegate = delegate;
    }

    @Override
    public InputStream fetch(final String directory, final Object resourceClass) {
      // The delegate is called for every source type before the check, so for all other types the
      // stream is returned exactly as fetched.
      InputStream inputStream = delegate.fetch(directory, resourceClass);
      // only the first two source types get wrapped
      int ordinal = StreamFetcher.SourceType.parse(directory).ordinal();
      if (ordinal != 0 && ordinal != 1) {
        return inputStream;
      }
      return new WrappedInputStream(inputStream);
    }
  }

  public static class ProtectedStreamFetcher implements StreamFetcher {

    public final StreamFetcher delegate;

    public ProtectedStreamFetcher(final StreamFetcher delegate) {
      this.delegate = delegate;
    }

    @Override
    public InputStream fetch(final String directory, final Object resourceClass) {
      // the first two source types are refused here
      int ordinal = StreamFetcher.SourceType.parse(directory).ordinal();
      if (ordinal != 0 && ordinal != 1) {
        // Every other source type goes straight to the delegate.
        return delegate.fetch(directory, resourceClass);
      }
      // For the refused types the delegate is never called; Guard.deny() runs, and null is
      // returned if that call comes back.
      Guard.deny();
      return null;
    }
  }

}
