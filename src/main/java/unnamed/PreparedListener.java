/*
 * Callback that ignores both of its arguments and, whenever a is called, sends empty message 22
 * through owner.e.i.
 */
package unnamed;

public final class PreparedListener implements com.google.android.exoplayer2.source.h.c {
    public final com.google.android.exoplayer2.s owner;

    public PreparedListener(final com.google.android.exoplayer2.s owner) {
        this.owner = owner;
    }

    @Override
    public final void a(final com.google.android.exoplayer2.source.a mediaSource, final com.google.android.exoplayer2.c0 timeline) {
        this.owner.e.i.sendEmptyMessage(22);
    }
}
