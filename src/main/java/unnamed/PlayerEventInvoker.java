/*
 * Listener-set event that casts each listener to v.c and calls e with the stored value.
 */
package unnamed;

public final class PlayerEventInvoker implements ExoListenerSet.Event {
    public final com.google.android.exoplayer2.q value;

    public PlayerEventInvoker(final com.google.android.exoplayer2.q value) {
        this.value = value;
    }

    @Override
    public final void invoke(final Object o) {
        ((com.google.android.exoplayer2.v.c)o).e(this.value);
    }
}
