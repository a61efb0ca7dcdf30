/*
 * A listener event that passes the snapshot's playback state to the given player listener's
 * onPlaybackStateChanged.
 */
package unnamed;

public final class PlaybackStateNotifier implements ListenerNotifier.Event {
    public final PlayerStateSnapshot state;

    public PlaybackStateNotifier(PlayerStateSnapshot state) {
        this.state = state;
    }

    @Override
    public final void invoke(Object obj) {
        ((com.google.android.exoplayer2.v.c) obj).onPlaybackStateChanged(this.state.playbackState);
    }
}
