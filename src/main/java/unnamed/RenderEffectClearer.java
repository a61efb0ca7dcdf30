/*
 * Removes any render effect from a RenderNode by setting it to null.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderEffectClearer {
    public static void clearRenderEffect(RenderNode renderNode) {
        renderNode.setRenderEffect(null);
    }
}
