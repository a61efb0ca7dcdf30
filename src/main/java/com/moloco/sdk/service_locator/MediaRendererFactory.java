/*
 * Reads MediaConfig from the app environment service, passing MediaDefaults.defaultConfig as the
 * default argument; MediaLocator.rendererProvider holds the result.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaDefaults;

import kotlin.jvm.functions.Function0;

public final class MediaRendererFactory implements Function0 {
    @Override
    public final Object invoke() {
        return SdkDevKit.getAppEnvService().getConfig(MediaConfig.class, MediaDefaults.defaultConfig);
    }
}
