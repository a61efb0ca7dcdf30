/*
 * Static pass-through that sets the horizontal scale of a RenderNode.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeScaler {

    public static void setScaleX(RenderNode renderNode, float f) {
        renderNode.setScaleX(f);
    }
}
