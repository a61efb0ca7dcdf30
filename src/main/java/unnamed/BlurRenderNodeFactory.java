/*
 * Returns a new, unconfigured RenderNode named for a blur effect on each call.
 */
package unnamed;

import android.graphics.RenderNode;

public final class BlurRenderNodeFactory {
    public static RenderNode createBlurNode() {
        return new RenderNode("BlurEffect");
    }
}
