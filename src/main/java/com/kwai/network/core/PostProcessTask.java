/*
 * Runs the display options' postProcessor on an image taken from the memory cache and stores the
 * output back into the same result object. It then passes a DisplayTask marked with the
 * memory-cache source to LoadDisplayTask.dispatch, together with syncLoading, the handler and the
 * engine.
 */
package com.kwai.network.core;

import android.os.Handler;

public final class PostProcessTask implements Runnable {
    public final ImageLoadOptions result;
    public final Handler handler;
    public final LoadEngine engine;
    public final ImageLoadingInfo request;

    public PostProcessTask(LoadEngine engine2, ImageLoadOptions imageLoadResult, ImageLoadingInfo imageLoadingInfo, Handler handler2) {
        this.engine = engine2;
        this.request = imageLoadingInfo;
        this.handler = handler2;
        this.result = imageLoadResult;
    }

    @Override
    public void run() {
        KhLogger.logDebug("PostProcess image before displaying [%s]", this.request.memoryCacheKey);
        ImageProcessor processor = this.request.options.postProcessor;
        this.result.image = processor.process(this.result.image);
        LoadDisplayTask.dispatch(new DisplayTask(this.result, this.request, this.engine, LoadSource.MEMORY_CACHE), this.request.options.syncLoading, this.handler, this.engine);
    }
}
