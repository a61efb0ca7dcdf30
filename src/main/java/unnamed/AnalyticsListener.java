/*
 * Defines an analytics listener whose callbacks are all empty defaults, so an implementer
 * overrides only the ones it needs. AnalyticsEvents pairs an EventFlags set with the EventTime
 * stored for each flagged event, and onEvents receives one such bundle together with a
 * com.google.android.exoplayer2.v value. EventTime is a snapshot of realtime, two
 * timeline/window/period/position groups and buffered duration, compared and hashed field by field
 * so snapshots with equal values count as equal.
 */
package unnamed;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.PlaybackException;

import java.util.Arrays;
import java.util.Objects;

public interface AnalyticsListener {

    /**
     * Holds the flags and a SparseArray, keyed by event id, that keeps only the EventTime of each
     * flagged event.
     */
    final class AnalyticsEvents {
        public final EventFlags flags;
        public final SparseArray<EventTime> sparseArray;

        public AnalyticsEvents(EventFlags eventFlags, SparseArray<EventTime> sparseArray)
        {
            this.flags = eventFlags;
            // Sized to the flag count. Only entries whose ids appear in the flags are copied, so
            // extra entries in the given array are dropped.
            final SparseArray<EventTime> sparseArray2 = new SparseArray<>(eventFlags.values.size());
            for (int i = 0; i < eventFlags.values.size(); ++i) {
                final int event = eventFlags.get(i);
                final EventTime eventTime = sparseArray.get(event);
                // Every flagged event must have an EventTime in the given array. A missing one
                // makes the constructor throw NullPointerException instead of storing null.
                Objects.requireNonNull(eventTime);
                // SparseArray.append is fast for ids in ascending order and falls back to an
                // ordinary put otherwise, so the result is keyed correctly either way.
                sparseArray2.append(event, eventTime);
            }
            this.sparseArray = sparseArray2;
        }

        /**
         * Returns the boolean that flags.values holds for i. The constructor instead walks
         * positions 0 to size-1 through eventFlags.get.
         */
        public final boolean containsEvent(int i)
        {
            return flags.values.get(i);
        }
    }

    /**
     * Every field is final and set once in the constructor. The plain fields and the current*
     * fields are two separate timeline, window, period and position groups.
     */
    public static final class EventTime {
        public final long currentPlaybackPositionMs;
        public final com.google.android.exoplayer2.c0 currentTimeline;
        public final int currentWindowIndex;
        /**
         * Both media period ids may be null.
         */
        @Nullable
        public final com.google.android.exoplayer2.source.h.b currentMediaPeriodId;
        public final com.google.android.exoplayer2.c0 timeline;
        public final long totalBufferedDurationMs;
        @Nullable
        public final com.google.android.exoplayer2.source.h.b mediaPeriodId;
        public final int windowIndex;
        public final long realtimeMs;
        public final long playbackPositionMs;

        /**
         * Arguments are stored exactly as passed. Callers must keep the two
         * timeline/window/period/position groups in this order, since both groups have the same
         * types and a swap would still compile.
         */
        public EventTime(final long realtimeMs, final com.google.android.exoplayer2.c0 timeline, final int windowIndex, @Nullable final com.google.android.exoplayer2.source.h.b mediaPeriodId, final long playbackPositionMs, final com.google.android.exoplayer2.c0 currentTimeline, final int currentWindowIndex, @Nullable final com.google.android.exoplayer2.source.h.b currentMediaPeriodId, final long currentPlaybackPositionMs, final long totalBufferedDurationMs) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.playbackPositionMs = playbackPositionMs;
            this.currentTimeline = currentTimeline;
            this.currentWindowIndex = currentWindowIndex;
            this.currentMediaPeriodId = currentMediaPeriodId;
            this.currentPlaybackPositionMs = currentPlaybackPositionMs;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
        }
        @Override
        public final boolean equals(@Nullable final Object o) {
            if (this == o) {
                return true;
            }
            if (o == null) {
                return false;
            }

            // Compares exact classes rather than using instanceof. Because EventTime is final,
            // this accepts only EventTime instances.
            final Class klass = o.getClass();
            if (EventTime.class == klass) {
                final EventTime eventTime = (EventTime)o;
                // Primitive fields are compared first. The object fields, including the nullable
                // period ids, go through EqualityUtils.areEqual.
                if (this.realtimeMs == eventTime.realtimeMs && this.windowIndex == eventTime.windowIndex && this.playbackPositionMs == eventTime.playbackPositionMs && this.currentWindowIndex == eventTime.currentWindowIndex && this.currentPlaybackPositionMs == eventTime.currentPlaybackPositionMs && this.totalBufferedDurationMs == eventTime.totalBufferedDurationMs && EqualityUtils.areEqual(this.timeline, eventTime.timeline) && EqualityUtils.areEqual(this.mediaPeriodId, eventTime.mediaPeriodId) && EqualityUtils.areEqual(this.currentTimeline, eventTime.currentTimeline) && EqualityUtils.areEqual(this.currentMediaPeriodId, eventTime.currentMediaPeriodId)) {
                    return true;
                }
            }
            return false;
        }
        @Override
        public final int hashCode() {
            // Hashes the same ten fields that equals compares, boxing the primitives, so equal
            // snapshots get equal hashes. Arrays.hashCode counts null elements as 0.
            return Arrays.hashCode(new Object[] { this.realtimeMs, this.timeline, this.windowIndex, this.mediaPeriodId, this.playbackPositionMs, this.currentTimeline, this.currentWindowIndex, this.currentMediaPeriodId, this.currentPlaybackPositionMs, this.totalBufferedDurationMs });
        }
    }
    /**
     * Each callback here is an empty default, so leaving one unimplemented silently ignores that
     * event.
     */
    default void onPlayerError(final PlaybackException ex) {
    }

    default void onTracksChanged(final TrackSelectionInfo trackSelectionInfo) {
    }

    default void onMetadata(final MetadataInfo metadataInfo) {
    }

    default void onEvents(final com.google.android.exoplayer2.v v, final AnalyticsListener.AnalyticsEvents analyticsEvents) {
    }

    default void onDroppedFrames(final EventTime eventTime, final int n, final long n2) {
    }

    default void onMediaLoadEvent(final EventTime eventTime, final MediaLoadInfo mediaEvent) {
    }

    default void onMediaEvent(final MediaLoadInfo mediaEvent) {
    }

    default void onPositionDiscontinuity(final int n) {
    }
}
