/*
 * ListenerRegistry action that calls onPlayWhenReadyChanged on each listener. It passes the
 * playWhenReady flag of a stored player snapshot and a fixed reason code. The flag is read from
 * the snapshot at invoke time, not at construction.
 */
package unnamed;

public final class PlayWhenReadyNotifier implements ListenerRegistry.Action {
    public final PlayerStateSnapshot player;
    public final int reason;

    public PlayWhenReadyNotifier(PlayerStateSnapshot player, int reason) {
        this.player = player;
        this.reason = reason;
    }

    @Override
    public final void invoke(Object obj) {
        ((com.google.android.exoplayer2.v.c) obj).onPlayWhenReadyChanged(this.player.playWhenReady, this.reason);
    }
}
