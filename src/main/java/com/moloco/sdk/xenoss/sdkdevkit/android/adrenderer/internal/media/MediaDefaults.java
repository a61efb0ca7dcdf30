/*
 * Shared default MediaConfig: chunk size 512000, streaming off, and a 1.0-second minimum playable
 * duration on timeout.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import org.jetbrains.annotations.NotNull;

public final class MediaDefaults {
    @NotNull
    public static final MediaConfig defaultConfig = new MediaConfig(512000, false, 1.0);
}
