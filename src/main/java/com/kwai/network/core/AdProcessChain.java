/*
 * Runs a list of AdProcessor handlers one after another for a single request, and is itself an
 * AdProcessor. process saves the request and walks the handler list with an iterator. proceed
 * moves the next handler into nextHandler and runs it off the main thread through the runner when
 * one is set, or inline when none is. Each handler gets a StepCallback built from the chain, the
 * outer callback and the same iterator. When the iterator runs out, the outer callback is
 * completed, the request context's data and extra are cleared and the handler list is emptied.
 */
package com.kwai.network.core;

import android.util.Log;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdProcessChain<T extends AdProcessInput, R> implements AdProcessor<T, R> {
    @Nullable
    public AdProcessor<T, R> nextHandler;
    @Nullable
    public InitParams currentRequest;
    @Nullable
    public final MainThreadRunner executor;
    @NotNull
    public final List<AdProcessor<T, R>> handlers;

    public AdProcessChain(@Nullable MainThreadRunner executor2) {
        this.executor = executor2;
        this.handlers = new LinkedList<>();
    }

    public final void proceed(Iterator<? extends AdProcessor<T, R>> iterator, InitParams request, BiCallback<T, Result<R>> callback) {
        if (iterator.hasNext()) {
            // doProcessing reads nextHandler later, possibly on another thread, so it must be set
            // before the work is handed to the runner.
            this.nextHandler = iterator.next();
            MainThreadRunner runner = this.executor;
            if (runner != null) {
                runner.runOffMainThread(new CollectTask((AdProcessChain) this, request, (BiCallback) callback, iterator));
            } else {
                doProcessing(request, callback, iterator);
            }
        } else {
            // End of the list: the callback gets the context of the request saved by process, or
            // null if process was never called on this chain, and null as its second value.
            InitParams initParams = this.currentRequest;
            ((BiCallback) callback).onComplete(initParams != null ? (Object) initParams.context : (Object) null, (Object) null);
            AdProcessContext context = request.context;
            if (context != null) {
                context.data = null;
                context.extra = null;
            }
            // Clearing here means a later process call on the same chain finds no handlers and
            // completes at once, unless handlers are added again.
            this.handlers.clear();
        }
    }

    public final void doProcessing(InitParams request, BiCallback<T, Result<R>> callback, Iterator<? extends AdProcessor<T, R>> iterator) {
        String tag = getTag();
        StringBuilder sb = StringBuilderUtil.newBuilder("doProcessing isMainThread:");
        MainThreadRunner runner = this.executor;
        sb.append(runner != null ? Boolean.valueOf(runner.isMainThread()) : null);
        Log.d(tag, sb.toString());
        AdProcessor<T, R> handler = this.nextHandler;
        if (handler != null) {
            // addHandler accepts null, and when nextHandler is null this method runs nothing and
            // does not complete the callback.
            handler.process(request, (BiCallback<T, Result<R>>) (BiCallback) new StepCallback((AdProcessChain) this, (BiCallback) callback, request, iterator));
        }
    }

    public final void addHandler(@Nullable AdProcessor<T, R> handler) {
        this.handlers.add(handler);
    }

    @Override
    public void process(@NotNull InitParams request, @NotNull BiCallback<T, Result<R>> callback) {
        this.currentRequest = request;
        proceed(this.handlers.iterator(), request, callback);
    }

    @Override
    @NotNull
    public String getTag() {
        return "AdProcess-AdProcessChained";
    }
}
