/*
 * Window controller whose detach step applies WindowFlags to its window; the constructor hands the
 * window and helper to the base.
 */
package unnamed;

import android.view.Window;

public final class WindowDecorCallback extends WindowControllerBase {
    @Override
    public final void onDetach() {
        WindowFlags.apply(this.window);
    }

    public WindowDecorCallback(Window window, InsetsControlHelper helper) {
        super(window, helper);
    }
}
