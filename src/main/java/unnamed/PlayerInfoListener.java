/*
 * Listener-set event that gives each listener the tracks from the captured playback info's track
 * selector result.
 */
package unnamed;

public final class PlayerInfoListener implements ListenerSet.Event {
    public final PlaybackInfo holder;

    public PlayerInfoListener(final PlaybackInfo holder) {
        this.holder = holder;
    }

    @Override
    public final void invoke(final Object o) {
        ((com.google.android.exoplayer2.v.c) o).y(this.holder.trackSelectorResult.tracks);
    }
}
