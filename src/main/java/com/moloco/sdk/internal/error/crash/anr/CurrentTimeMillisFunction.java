/*
 * Wraps System.currentTimeMillis as a zero-argument Kotlin function with one shared instance, so
 * code that takes a Function0 clock gets the wall time.
 */
package com.moloco.sdk.internal.error.crash.anr;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CurrentTimeMillisFunction extends FunctionReferenceImpl implements Function0 {
    public static final CurrentTimeMillisFunction CURRENT_TIME_MILLIS = new CurrentTimeMillisFunction(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    public CurrentTimeMillisFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /**
     * Each call reads the clock afresh and returns it boxed as a Long.
     */
    public final Object invoke() {
        return System.currentTimeMillis();
    }
}
