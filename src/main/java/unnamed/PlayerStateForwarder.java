/*
 * Event for a listener list that calls onPlayerStateChanged on each listener it is given, with the
 * captured playWhenReady and playback state.
 */
package unnamed;

/** Forwards the player state to a single listener. */
public final class PlayerStateForwarder implements ListenerList.Event {

  public final PlayerStateSnapshot state;

  public PlayerStateForwarder(PlayerStateSnapshot state) {
    this.state = state;
  }

  @Override
  public final void invoke(Object arg0) {
    ((com.google.android.exoplayer2.v.c) arg0).onPlayerStateChanged(state.playWhenReady, state.playbackState);
  }
}
