/*
 * An immutable event holding the shuffle flag. invoke casts each listener to the player listener
 * type and calls onShuffleModeEnabledChanged with the captured value.
 */
package unnamed;

public final class ShuffleModeChangedEvent implements ListenerNotifier.Event {
    public final boolean shuffleModeEnabled;

    public ShuffleModeChangedEvent(boolean shuffleModeEnabled) {
        this.shuffleModeEnabled = shuffleModeEnabled;
    }

    @Override
    public final void invoke(Object listener) {
        boolean shuffleModeEnabled = this.shuffleModeEnabled;
        ((com.google.android.exoplayer2.v.c) listener).onShuffleModeEnabledChanged(shuffleModeEnabled);
    }
}
