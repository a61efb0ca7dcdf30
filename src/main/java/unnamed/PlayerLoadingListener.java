/*
 * An event that, when invoked with a listener, passes it the isLoading value read from the stored
 * player state at that moment.
 */
package unnamed;

public final class PlayerLoadingListener implements ListenerSet.Event {
    public final PlayerState state;

    public PlayerLoadingListener(PlayerState state) {
        this.state = state;
    }

    @Override
    public final void invoke(Object o) {
        com.google.android.exoplayer2.v.c listener = (com.google.android.exoplayer2.v.c) o;
        PlayerState state = this.state;
        listener.onIsLoadingChanged(state.isLoading);
    }
}
