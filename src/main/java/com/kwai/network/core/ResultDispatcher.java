/*
 * Handles a request by creating an ActivityBinding from the object, request code and JSON callback
 * and starting it right away; every dispatch makes a new binding.
 */
package com.kwai.network.core;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ResultDispatcher implements RequestHandler {
    @Override
    public void dispatch(@Nullable Object obj, @NotNull String requestCode, @Nullable Function1<? super JSONObject, Unit> callback) {
        new ActivityBinding(obj, requestCode, callback).start();
    }
}
