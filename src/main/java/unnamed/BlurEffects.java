/*
 * Builds a blur RenderEffect with MIRROR tiling, which reflects edge pixels outside the bounds;
 * RenderEffect needs API 31.
 */
package unnamed;

import android.graphics.RenderEffect;
import android.graphics.Shader;

public final class BlurEffects {
    
    public static RenderEffect createBlur(float radiusX, float radiusY) {
        Shader.TileMode tileMode = Shader.TileMode.MIRROR;
        return RenderEffect.createBlurEffect(radiusX, radiusY, tileMode);
    }
}
