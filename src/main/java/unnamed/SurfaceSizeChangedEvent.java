/*
 * Captures a surface width and height so that a player event dispatcher can pass them to each
 * Player.Listener's onSurfaceSizeChanged.
 */
package unnamed;

import androidx.media3.common.Player;

public final class SurfaceSizeChangedEvent implements PlayerEventDispatcher.ListenerConsumer {
    public final int height;
    public final int width;

    /**
     * The arguments come width first, then height, in the same order as the listener call.
     */
    public SurfaceSizeChangedEvent(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.height;
        ((Player.Listener) obj).onSurfaceSizeChanged(this.width, i);
    }
}
