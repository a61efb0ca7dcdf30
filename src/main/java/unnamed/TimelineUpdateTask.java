/*
 * Applies deferred work of one of two kinds: kind 0 installs a new SeekInfo on a media source
 * object and recomputes its duration and flags; any other kind passes both held objects to a
 * static a() call.
 */
package unnamed;

public final class TimelineUpdateTask implements Runnable {
    public final int kind;
    public final Object this$inner;
    public final Object val$timeline;

    public TimelineUpdateTask(int kind, Object inner, Object timeline) {
        this.kind = kind;
        this.this$inner = inner;
        this.val$timeline = timeline;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                androidx.media3.exoplayer.source.l period = (androidx.media3.exoplayer.source.l) this.this$inner;
                SeekInfo seekInfo = (SeekInfo) this.val$timeline;
                // -9223372036854775807L marks an unset duration
                period.A = period.t == null ? seekInfo : new SeekInfo.Unseekable(-9223372036854775807L);
                // If the new SeekInfo has no duration but B already holds one, A is wrapped in
                // FixedDurationSeekInfo to keep it.
                if (seekInfo.getDurationUs() == -9223372036854775807L && period.B != -9223372036854775807L) {
                    period.A = new FixedDurationSeekInfo(period, period.A);
                }
                period.B = period.A.getDurationUs();
                // Tests the incoming seekInfo, not the possibly wrapped A; C is true only when H
                // is false and that duration is unset, and D becomes 7 in that case, 1 otherwise.
                boolean live = !period.H && seekInfo.getDurationUs() == -9223372036854775807L;
                period.C = live;
                period.D = live ? 7 : 1;
                period.h.u(period.B, seekInfo.isSeekable(), period.C);
                // m() runs only while x is false.
                if (!period.x) {
                    period.m();
                }
                return;
            }
            default:
                com.mbridge.msdk.config.component.info.provider.subprovider.a.a(
                        (com.mbridge.msdk.config.component.info.provider.subprovider.a) this.this$inner,
                        (com.mbridge.msdk.config.component.info.provider.listener.a) this.val$timeline);
                return;
        }
    }
}
