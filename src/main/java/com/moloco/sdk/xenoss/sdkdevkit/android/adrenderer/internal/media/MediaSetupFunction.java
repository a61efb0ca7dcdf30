/*
 * One-argument function whose behaviour is chosen by kind. Kind 0 configures a RetryConfig
 * receiver: a RetryDelay around ChunkSizeProvider, timeout retry on, at most 10 retries, a new
 * RetryCondition and a new RequestModifier; it then returns Unit. Every other kind passes the
 * captured object and the argument, cast to List, to ListFunctions.apply and returns its result.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.util.List;

import kotlin.jvm.functions.Function1;
import unnamed.RetryCondition;
import unnamed.RetryConfig;
import unnamed.RetryDelay;
import unnamed.TimeoutRetryPredicate;
import kotlin.Unit;

import yads.ListFunctions;

public final class MediaSetupFunction implements Function1 {
    public final int kind;
    /**
     * Read only by non-zero kinds; kind 0 ignores it.
     */
    public final Object captured;

    public MediaSetupFunction(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object p1) {
        int kind = this.kind;
        Object captured = this.captured;
        switch (kind) {
            case 0:
                // A kind 0 function given something other than a RetryConfig throws
                // ClassCastException here, and a null one throws at getClass.
                RetryConfig receiver = (RetryConfig) p1;
                receiver.getClass();
                ChunkSizeProvider provider = new ChunkSizeProvider();
                receiver.delay = new RetryDelay(provider);
                receiver.timeoutRetry = new TimeoutRetryPredicate(true);
                RetryCondition strategy = new RetryCondition();
                receiver.maxRetries = 10;
                receiver.retryCondition = strategy;
                receiver.requestModifier = new RequestModifier();
                return Unit.INSTANCE;
            default:
                // Example: kind 1 with a List argument returns ListFunctions.apply(captured,
                // list); a non-null argument that is not a List throws ClassCastException.
                return ListFunctions.apply(captured, (List) p1);
        }
    }
}
