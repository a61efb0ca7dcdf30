/*
 * Maps a numeric error code to an AdError, using a small table for 400, 500 and -1 and a fallback
 * for every other code.
 */
package com.kwai.network.core;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AdError;
import unnamed.MapUtilsKt;
import unnamed.Pair4;

public final class ErrorCodeMapper {
    @NotNull
    public static final HashMap<Integer, AdError> errorMap = MapUtilsKt.hashMapOf(new Pair4(400, AdError.INVALID_REQUEST), new Pair4(500, AdError.NETWORK_ERROR), new Pair4(-1, AdError.NETWORK_ERROR));

    @NotNull
    public static final AdError fromCode(int code, @Nullable String message) {
        AdError error = errorMap.get(Integer.valueOf(code));
        if (error != null) {
            // A mapped error whose code is 10001 takes a non-empty message. The change is made on
            // the instance held in errorMap, so later lookups see it.
            if (error.code == 10001 && message != null && message.length() > 0) {
                error.message = message;
            }
        } else {
            error = null;
        }
        if (error == null) {
            // Unmapped codes above 1000000 give INTERNAL_ERROR and all other unmapped codes give
            // UNKNOWN, so 404 gives UNKNOWN.
            return code > 1000000 ? AdError.INTERNAL_ERROR : AdError.UNKNOWN;
        }
        return error;
    }
}
