/*
 * Holds process-wide static state in an IntentService subclass: a nullable SharedState, an
 * initialized flag, and a lock object of the memberless Empty type.
 */
package com.kwai.network.core;

import android.app.IntentService;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BaseIntentService extends IntentService {
    @Nullable
    public static SharedState sharedState;
    public static boolean initialized = false;

    @NotNull
    public static final Empty lock = new Empty();

    protected BaseIntentService () {
        super((String) null);
    }

    protected void onHandleIntent(@Nullable Intent intent) {
        // Any intent delivered to this service throws AbstractMethodError.
        throw new AbstractMethodError();
    }

    public static final class Empty {
    }
}
