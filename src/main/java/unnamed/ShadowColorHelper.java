/*
 * Static wrapper that sets a RenderNode's ambient shadow color; RenderNode exists from API 29.
 */
package unnamed;

import android.graphics.RenderNode;

public final class ShadowColorHelper {
    public static void applyAmbientShadowColor(RenderNode node, int color) {
        node.setAmbientShadowColor(color);
    }
}
