/*
 * Declares a listener that receives audio and video decoder lifecycle callbacks, format changes,
 * rendering and underrun timings, and seek and media-queue notifications. It also takes bandwidth
 * estimates through BandwidthEstimator.Listener, and it accepts further observers through
 * addListener.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.Nullable;

public interface AnalyticsEventListener extends com.google.android.exoplayer2.v.c, com.google.android.exoplayer2.source.i, BandwidthEstimator.Listener, com.google.android.exoplayer2.drm.a {
    void addListener(AnalyticsObserver listener);

    void onVideoDisabled(DecoderStats counters);

    void onAudioEnabled(DecoderStats counters);

    /**
     * The paired value is nullable, so implementations must accept a format change that arrives
     * without one.
     */
    void onAudioInputFormatChanged(com.google.android.exoplayer2.m format, @Nullable TrackFormatPair trackFormatPair);

    void onAudioDisabled(DecoderStats counters);

    /**
     * The reading period may be null, so implementations must cope with a queue that has no period
     * being read.
     */
    void updateMediaPeriodQueueInfo(com.google.common.collect.l queue, @Nullable com.google.android.exoplayer2.source.h.b readingPeriod);

    void notifySeekStarted();

    void onAudioCodecError(Exception exc);

    void onAudioDecoderInitialized(String str, long j, long j2);

    void onAudioDecoderReleased(String str);

    void onAudioPositionAdvancing(long j);

    void onAudioSinkError(Exception exc);

    void onAudioUnderrun(int i, long j, long j2);

    void onDroppedFrames(int i, long j);

    void onRenderedFirstFrame(Object obj, long j);

    void onVideoCodecError(Exception exc);

    void onVideoDecoderInitialized(String str, long j, long j2);

    void onVideoDecoderReleased(String str);

    void onVideoFrameProcessingOffset(long j, int i);

    void onVideoInputFormatChanged(com.google.android.exoplayer2.m format, @Nullable TrackFormatPair trackFormatPair);

    void release();

    void onVideoEnabled(DecoderStats counters);

    /**
     * The Looper is passed alongside the player, so an implementation knows which thread the
     * player's calls belong to.
     */
    void setPlayer(com.google.android.exoplayer2.j player, Looper looper);
}
