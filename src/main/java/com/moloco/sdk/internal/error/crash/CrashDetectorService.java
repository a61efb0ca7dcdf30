/*
 * Contract for a suspending register call that returns either Unit or the coroutine suspension
 * marker.
 */
package com.moloco.sdk.internal.error.crash;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface CrashDetectorService {

    @Nullable
    Object register(@NotNull Continuation<? super Unit> continuation);
}
