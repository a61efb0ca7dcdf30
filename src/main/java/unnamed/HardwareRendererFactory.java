/*
 * Creates a new, unconfigured android.graphics.HardwareRenderer on every call.
 */
package unnamed;

import android.graphics.HardwareRenderer;

public final class HardwareRendererFactory {
    public static HardwareRenderer createHardwareRenderer() {
        return new HardwareRenderer();
    }
}
