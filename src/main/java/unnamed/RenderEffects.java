/*
 * Removes a LinearLayout's render effect by setting it to null; View.setRenderEffect requires API
 * level 31.
 */
package unnamed;

import android.widget.LinearLayout;

public final class RenderEffects {

    public static void clearRenderEffect(LinearLayout view) {
        view.setRenderEffect(null);
    }
}
