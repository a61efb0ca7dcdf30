/*
 * Callback bound to a media source and an id that forwards each source and timeline notification
 * to that source's v method, with the id placed first.
 */
package unnamed;

public final class SourceInfoRefreshForwarder implements com.google.android.exoplayer2.source.h.c {
    public final com.google.android.exoplayer2.source.c mediaSource;
    public final Object id;

    public SourceInfoRefreshForwarder(com.google.android.exoplayer2.source.c mediaSource, Object id) {
        this.mediaSource = mediaSource;
        this.id = id;
    }

    @Override
    public final void a(com.google.android.exoplayer2.source.a source, com.google.android.exoplayer2.c0 timeline) {
        mediaSource.v(this.id, source, timeline);
    }
}
