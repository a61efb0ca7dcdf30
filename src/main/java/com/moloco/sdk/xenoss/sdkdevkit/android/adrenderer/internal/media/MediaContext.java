/*
 * Holds an Android Context in one final field, set once by the constructor.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class MediaContext {
    @NotNull
    public final Context context;

    public MediaContext(@NotNull Context context) {
        this.context = context;
    }
}
