/*
 * Listener-set event carrying a player snapshot and an int; each time it runs it casts the
 * listener and calls its h with that int.
 */
package unnamed;

public final class PlayerListenerInvoker implements ListenerSet.Event {
    public final PlayerSnapshot player;
    public final int value;

    public PlayerListenerInvoker(PlayerSnapshot playerSnapshot, int i) {
        this.player = playerSnapshot;
        this.value = i;
    }

    @Override
    public final void invoke(Object obj) {
        com.google.android.exoplayer2.v.c listener = (com.google.android.exoplayer2.v.c) obj;
        com.google.android.exoplayer2.c0 timeline = this.player.timeline;
        listener.h(this.value);
    }
}
