/*
 * Listener-set event that, for each registered listener, calls onPlayWhenReadyChanged with the
 * holder's playWhenReady value and the stored reason.
 */
package unnamed;

import androidx.media3.common.Player;

public final class PlayWhenReadyDispatcher implements Media3ListenerSet.Event {
    public final PlayerStateSnapshot holder;
    public final int reason;

    public PlayWhenReadyDispatcher(PlayerStateSnapshot holder, int reason) {
        this.holder = holder;
        this.reason = reason;
    }

    @Override
    public void invoke(Object o) {
        ((Player.Listener) o).onPlayWhenReadyChanged(this.holder.playWhenReady, this.reason);
    }
}
