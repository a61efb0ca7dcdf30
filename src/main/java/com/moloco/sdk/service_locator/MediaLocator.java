/*
 * Holds the media config and media service lazies and casts their values through two getters. Each
 * getter returns the lazy it reads, not the one its name might suggest.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaService;

import org.jetbrains.annotations.NotNull;

import unnamed.Lazy;
import unnamed.MediaServiceFactory;

public final class MediaLocator {

    @NotNull
    public static final Lazy rendererProvider;
    @NotNull
    public static final Lazy rendererConfigLazy;

    static {
        MediaRendererFactory mediaRendererFactory = new MediaRendererFactory();
        rendererProvider = new Lazy(mediaRendererFactory);
        MediaServiceFactory mediaServiceFactory = new MediaServiceFactory(1);
        rendererConfigLazy = new Lazy(mediaServiceFactory);
    }

    @NotNull
    public static MediaService getMediaRenderer() {
        return (MediaService) rendererConfigLazy.getValue();
    }

    @NotNull
    public static MediaConfig getMediaRendererConfig() {
        return (MediaConfig) rendererProvider.getValue();
    }
}
