/*
 * ListenerRegistry action that casts each listener to exoplayer2 v.c and calls its c with the
 * stored event data, so every listener receives the same data.
 */
package unnamed;

public final class MediaListenerBinder implements ListenerRegistry.Action {
    public final PlayerEventData source;

    public MediaListenerBinder(PlayerEventData source) {
        this.source = source;
    }

    @Override
    public final void invoke(Object obj) {
        ((com.google.android.exoplayer2.v.c) obj).c(this.source);
    }
}
