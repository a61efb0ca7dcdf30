/*
 * Holds a primary string and an optional override: resolve returns fallback unless it is null or
 * empty, so a fallback of "" with a primary of "a" gives "a".
 */
package com.kwai.network.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class FallbackValue {

    @NonNull
    public String primary;

    @NonNull
    public String fallback = "";

    public FallbackValue(@NonNull String primary) {
        this.primary = primary;
    }

    @NonNull
    public String resolve() {
        return TextUtils.isEmpty(fallback) ? primary : fallback;
    }
}
