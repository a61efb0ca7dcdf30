/*
 * createRenderer builds a new RendererDependencies on each call from the media service and the
 * error reporting service; rendererLazy wraps RendererSupplier(2).
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererDependencies;

import org.jetbrains.annotations.NotNull;

import unnamed.Lazy;
import unnamed.RendererSupplier;

public final class RendererLocator {

    @NotNull
    public static final Lazy rendererLazy = new Lazy(new RendererSupplier(2));

    @NotNull
    public static RendererDependencies createRenderer() {
        return new RendererDependencies(MediaLocator.getMediaRenderer(), ErrorServiceLocator.getErrorReporter());
    }
}
