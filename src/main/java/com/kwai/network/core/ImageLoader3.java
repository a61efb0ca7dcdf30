/*
 * Singleton that shows an image from a URI in an ImageTarget; loadImage does the same for a
 * NonViewTarget built from the URI and a size. displayImage needs a configuration set first. It
 * fills in the default listener and options, shows a placeholder for an empty URI, and otherwise
 * builds a memory cache key from the URI and a target size. A usable cached entry is shown at once
 * or passed through the postProcessor in a PostProcessTask; otherwise a LoadDisplayTask loads it,
 * sharing one ReentrantLock per URI from the engine. Tasks run inline when syncLoading is set,
 * otherwise on the engine's executors, with a Handler from createHandler.
 */
package com.kwai.network.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.concurrent.locks.ReentrantLock;

import unnamed.CoroutineError;

public class ImageLoader3 {
    /**
     * volatile lets the double-checked creation in getInstance hand a fully built object to other
     * threads.
     */
    public static volatile ImageLoader3 instance;

    /**
     * Must be set before loadImage or displayImage; both raise an error while it is null.
     */
    public volatile ImageLoaderConfig configuration;
    public LoadEngine engine;
    /**
     * Used whenever displayImage gets a null listener.
     */
    public ImageLoadCallbacks defaultListener = new SimpleLoadCallbacks();

    public static ImageLoader3 getInstance() {
        if (instance == null) {
            synchronized (ImageLoader3.class) {
                if (instance == null) {
                    instance = new ImageLoader3();
                }
            }
        }
        return instance;
    }

    public void loadImage(String imageUri, ImageSize targetSize, DisplayOptions options, ImageLoadCallbacks listener) {
        if (this.configuration != null) {
            displayImage(imageUri, new NonViewTarget(imageUri, targetSize, 2), options, listener, null);
            return;
        }
        CoroutineError.raise("ImageLoader must be init with configuration before using");
    }

    public void displayImage(String uri, ImageTarget imageAware, DisplayOptions options, ImageLoadCallbacks listener, qh progressListener) {
        if (this.configuration != null) {
            ImageLoadCallbacks listener2 = listener == null ? this.defaultListener : listener;
            // Null options fall back to the configuration's defaultDisplayOptions.
            DisplayOptions options2 = options == null ? this.configuration.defaultDisplayOptions : options;
            if (TextUtils.isEmpty(uri)) {
                // Empty or null URI: the cache-key entry stored under the target's getWidth value
                // is removed, and the empty-URI drawable is shown (resource id before Drawable),
                // or null when neither is set. onComplete then gets a null result without any
                // load.
                this.engine.cacheKeys.remove(Integer.valueOf(imageAware.getWidth()));
                listener2.onStarted(uri, imageAware.getView());
                if (options2.imageForEmptyUri != null || options2.imageResForEmptyUri != 0) {
                    Resources res = this.configuration.resources;
                    int i = options2.imageResForEmptyUri;
                    imageAware.loadDrawable(i != 0 ? res.getDrawable(i) : options2.imageForEmptyUri);
                } else {
                    imageAware.loadDrawable((Drawable) null);
                }
                listener2.onComplete(uri, imageAware.getView(), (ImageLoadOptions) null);
            } else {
                // The target size starts as the screen size in pixels. Each dimension is replaced
                // by getPaddingLeft or getPaddingTop when that value is above zero; for example a
                // 1080x1920 screen with values 300 and 0 gives 300x1920.
                DisplayMetrics dm = this.configuration.resources.getDisplayMetrics();
                int width = dm.widthPixels;
                int height = dm.heightPixels;
                ImageSize scaleSize = ImageSizes.DEFAULT;
                int width2 = imageAware.getPaddingLeft();
                if (width2 > 0) {
                    width = width2;
                }
                int height2 = imageAware.getPaddingTop();
                if (height2 > 0) {
                    height = height2;
                }
                ImageSize targetSize = new ImageSize(width, height);
                // Key format is uri_WxH, e.g. "a.png_300x1920", so the same URI at another size
                // gets its own cache entry.
                String memoryCacheKey = new StringBuilder(uri).append("_").append(width).append("x").append(height).toString();
                // Records the key under the target's getWidth value; the empty-URI branch removes
                // that same entry.
                this.engine.cacheKeys.put(imageAware.getWidth(), memoryCacheKey);
                listener2.onStarted(uri, imageAware.getView());
                ImageLoadOptions imageLoadResult = this.configuration.memoryCache.get(memoryCacheKey);
                // A missing or unusable cache entry leads to a full load. Before it, the loading
                // drawable is shown (resource id first), or the view is cleared when
                // resetViewBeforeLoading is set.
                if (imageLoadResult == null || !imageLoadResult.isUsable()) {
                    if (options2.imageOnLoading != null || options2.imageResOnLoading != 0) {
                        Resources res2 = this.configuration.resources;
                        int i2 = options2.imageResOnLoading;
                        imageAware.loadDrawable(i2 != 0 ? res2.getDrawable(i2) : options2.imageOnLoading);
                    } else if (options2.resetViewBeforeLoading) {
                        imageAware.loadDrawable((Drawable) null);
                    }
                    LoadEngine engine2 = this.engine;
                    // One lock per URI is created on first use and kept in uriLocks, so later
                    // tasks for the same URI get the same lock.
                    ReentrantLock loadFromUriLock = engine2.uriLocks.get(uri);
                    if (loadFromUriLock == null) {
                        loadFromUriLock = new ReentrantLock();
                        engine2.uriLocks.put(uri, loadFromUriLock);
                    }
                    ImageLoadingInfo imageLoadingInfo = new ImageLoadingInfo(uri, imageAware, targetSize, memoryCacheKey, options2, listener2, progressListener, loadFromUriLock);
                    Handler handler = createHandler(options2);
                    LoadDisplayTask displayTask = new LoadDisplayTask(engine2, imageLoadingInfo, handler);
                    // syncLoading runs the task on the calling thread; otherwise it goes to the
                    // engine's distributor wrapped in an EngineRunnable.
                    if (options2.syncLoading) {
                        displayTask.run();
                    } else {
                        engine2.distributor.execute(new EngineRunnable(engine2, displayTask));
                    }
                } else {
                    KhLogger.logDebug("Load image from memory cache [%s]", memoryCacheKey);
                    // With a postProcessor, the cached image is processed in a PostProcessTask
                    // before display, either inline or on the cached executor after
                    // ensureExecutors.
                    if (options2.postProcessor != null) {
                        LoadEngine engine3 = this.engine;
                        ReentrantLock loadFromMemoryCacheLock = engine3.uriLocks.get(uri);
                        if (loadFromMemoryCacheLock == null) {
                            loadFromMemoryCacheLock = new ReentrantLock();
                            engine3.uriLocks.put(uri, loadFromMemoryCacheLock);
                        }
                        ImageLoadingInfo imageLoadingInfo2 = new ImageLoadingInfo(uri, imageAware, targetSize, memoryCacheKey, options2, listener2, progressListener, loadFromMemoryCacheLock);
                        PostProcessTask displayTask2 = new PostProcessTask(engine3, imageLoadResult, imageLoadingInfo2, createHandler(options2));
                        if (options2.syncLoading) {
                            displayTask2.run();
                        } else {
                            engine3.ensureExecutors();
                            engine3.cachedExecutor.execute(displayTask2);
                        }
                    } else {
                        // getClass throws if displayer is null; otherwise the cached bitmap is
                        // shown directly and onComplete gets the cached result.
                        options2.displayer.getClass();
                        imageAware.loadBitmap(imageLoadResult.image);
                        listener2.onComplete(uri, imageAware.getView(), imageLoadResult);
                    }
                }
            }
        } else {
            CoroutineError.raise("ImageLoader must be init with configuration before using");
        }
    }

    /**
     * Returns null for syncLoading and the options' own handler when one is set. With no handler
     * set, it returns a new Handler when called on the main thread and null from any other thread.
     */
    public static Handler createHandler(DisplayOptions options) {
        Handler handler = options.handler;
        if (options.syncLoading) {
            return null;
        }
        if (handler != null || Looper.myLooper() != Looper.getMainLooper()) {
            return handler;
        }
        return new Handler();
    }
}
