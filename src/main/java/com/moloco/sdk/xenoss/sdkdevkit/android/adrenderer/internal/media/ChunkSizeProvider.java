/*
 * Two-argument retry-delay function that MediaSetupFunction wraps in a RetryDelay.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import unnamed.DelayContext;
import kotlin.jvm.functions.Function2;

public final class ChunkSizeProvider implements Function2 {

    // Fixed 100 ms, whatever the attempt number.
    @Override
    public final Object invoke(Object p1, Object p2) {
        // The casts throw ClassCastException for arguments that are not a DelayContext and an
        // Integer; a null context or null attempt also throws.
        DelayContext context = (DelayContext) p1;
        ((Integer) p2).intValue();
        context.getClass();
        return 100L;
    }
}
