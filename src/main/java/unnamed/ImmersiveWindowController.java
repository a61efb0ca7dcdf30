/*
 * Window controller whose fullscreen switch, when enabled, clears one window flag, adds another
 * and sets system UI flag 16; when disabled it only unsets flag 16.
 */
package unnamed;

import android.view.Window;

public final class ImmersiveWindowController extends WindowFlagsController {
    @Override
    public final void setFullscreen(boolean enabled) {
        if (!enabled) {
            unsetSystemUiFlag(16);
            return;
        }
        Window window = this.window;
        window.clearFlags(134217728);
        window.addFlags(Integer.MIN_VALUE);
        setSystemUiFlag(16);
    }

    public ImmersiveWindowController(Window window, KeyboardController keyboardController) {
        super(window, keyboardController);
    }
}
