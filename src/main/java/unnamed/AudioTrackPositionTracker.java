/*
 * Turns an AudioTrack's unsigned 32-bit playback head into a 64-bit count of played frames. It
 * counts wraparounds and, under the paused-position workaround, adds a saved offset. On SDK 29 and
 * below it holds the last value through zero readings in play state 3, and after a stop it
 * extrapolates from elapsed time. hasPendingData compares written frames against that count, and
 * audioTrack must be set before either method runs.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.audio.DefaultAudioSink;

import java.lang.reflect.Method;
import java.util.Objects;

public final class AudioTrackPositionTracker {
    public long endPlaybackHeadPosition;
    public long previousPositionUs;
    public long previousSystemTimeUs;
    public boolean expectHeadReset;
    public long headResetSumPosition;
    public long lastHeadResetCheckTimeMs;
    @Nullable
    public AudioTrack audioTrack;
    public int pcmFrameSize;
    public int bufferSize;
    @Nullable
    public AudioTimestampTracker timestampTracker;
    public int outputSampleRate;
    public boolean needsPausedPositionWorkaround;
    public long bufferSizeUs;
    public float playbackSpeed;
    public boolean positionAdvancingNotified;
    public long smoothedOffsetUs;
    public long lastOffsetSampleTimeUs;
    public long latencyUs;
    public boolean hasData;
    public boolean outputPcm;
    public long lastLatencySampleTimeUs;
    public long lastRawPlaybackHeadPosition;
    public long rawPlaybackHeadWrapCount;
    public long pausedPositionOffset;
    public int nextOffsetIndex;
    public int offsetCount;
    public long stopTimestampUs;
    public long zeroHeadStartTimeMs;
    public long stopPlaybackHeadPosition;
    public final DefaultAudioSink.j listener;
    @Nullable
    public Method getLatencyMethod;
    public final long[] offsets;

    public AudioTrackPositionTracker(DefaultAudioSink.j listener) {
        this.listener = listener;
        if(PlaybackUtil.SDK_INT >= 18) {
            try {
                // With a null parameter list this looks up the no-argument getLatency; if the
                // lookup fails, getLatencyMethod stays null.
                this.getLatencyMethod = AudioTrack.class.getMethod("getLatency", null);
            }
            catch(NoSuchMethodException ignored) {
            }
        }
        this.offsets = new long[10];
    }

    public final long getPlaybackHeadPosition() {
        AudioTrack audioTrack = Objects.requireNonNull(this.audioTrack);
        if(this.stopTimestampUs != -9223372036854775807L) {
            // extrapolate the position from the time elapsed since the stop
            long elapsedFrames = (SystemClock.elapsedRealtime() * 1000L - this.stopTimestampUs) * ((long)this.outputSampleRate) / 1000000L;
            // Example: stopped at 1,000,000 µs, now 1,500 ms, at 48,000 Hz gives 500,000 × 48,000
            // / 1,000,000 = 24,000 frames past stopPlaybackHeadPosition, never beyond
            // endPlaybackHeadPosition.
            return Math.min(this.endPlaybackHeadPosition, this.stopPlaybackHeadPosition + elapsedFrames);
        }
        int playState = audioTrack.getPlayState();
        if(playState == 1) {
            return 0L;
        }
        // The int is masked to unsigned, so a reading of -1 becomes 4,294,967,295.
        long position = ((long)audioTrack.getPlaybackHeadPosition()) & 0xFFFFFFFFL;
        if(this.needsPausedPositionWorkaround) {
            if(playState == 2 && position == 0L) {
                // A zero read in play state 2 saves the last raw head as the offset added to this
                // and later readings.
                this.pausedPositionOffset = this.lastRawPlaybackHeadPosition;
            }
            position += this.pausedPositionOffset;
        }
        if(PlaybackUtil.SDK_INT <= 29) {
            if(position == 0L && this.lastRawPlaybackHeadPosition > 0L && playState == 3) {
                if(this.zeroHeadStartTimeMs == -9223372036854775807L) {
                    this.zeroHeadStartTimeMs = SystemClock.elapsedRealtime();
                }
                // Returns the last raw head without updating the wrap count, and stamps only the
                // first time of a zero run; any other reading clears the stamp below.
                return this.lastRawPlaybackHeadPosition;
            }
            this.zeroHeadStartTimeMs = -9223372036854775807L;
        }
        // the raw head position is an unsigned 32-bit counter that wraps around
        if(this.lastRawPlaybackHeadPosition > position) {
            // Example: last 4,294,967,000 then 200 raises the count to 1, giving 200 +
            // 4,294,967,296 = 4,294,967,496.
            ++this.rawPlaybackHeadWrapCount;
        }
        this.lastRawPlaybackHeadPosition = position;
        return position + (this.rawPlaybackHeadWrapCount << 32);
    }

    /**
     * True while written frames exceed the played count, e.g. 1,000 written and 800 played.
     * Otherwise it is true only for a track in play state 2 whose head reads 0 under the
     * workaround. Each head read here may advance the wrap state.
     */
    public final boolean hasPendingData(long writtenFrames) {
        if(writtenFrames <= this.getPlaybackHeadPosition()) {
            if(this.needsPausedPositionWorkaround) {
                AudioTrack audioTrack = Objects.requireNonNull(this.audioTrack);
                if(audioTrack.getPlayState() == 2 && this.getPlaybackHeadPosition() == 0L) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
