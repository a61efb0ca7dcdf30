/*
 * Builds a platform blur RenderEffect with radii f and f2, applied after renderEffect, with CLAMP
 * tile mode for edge pixels.
 */
package unnamed;

import android.graphics.RenderEffect;
import android.graphics.Shader;

public final class BlurEffects2 {
    public static RenderEffect createBlur(float f, float f2, RenderEffect renderEffect) {
        return RenderEffect.createBlurEffect(f, f2, renderEffect, Shader.TileMode.CLAMP);
    }
}
