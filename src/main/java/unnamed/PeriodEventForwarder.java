/*
 * A callback bound to one id: when a receives a media period and timeline, it forwards both, with
 * that id, to mediaSource.w.
 */
package unnamed;

public final class PeriodEventForwarder implements androidx.media3.exoplayer.source.h.c {
    public final androidx.media3.exoplayer.source.c mediaSource;
    public final Object periodId;

    public PeriodEventForwarder(androidx.media3.exoplayer.source.c mediaSource, Object periodId) {
        this.mediaSource = mediaSource;
        this.periodId = periodId;
    }

    @Override
    public final void a(androidx.media3.exoplayer.source.a mediaPeriod, androidx.media3.common.q timeline) {
        this.mediaSource.w(this.periodId, mediaPeriod, timeline);
    }
}
