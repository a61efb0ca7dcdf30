/*
 * Keeps one record per media period seen in playback events, keyed by a generated id, and tracks
 * which record is current. getMediaPeriodInfo finds the record matching a window index and period
 * id, or creates one. updateForPlaybackTimeline sets the current id and then calls
 * updateSessionsForEvent. That method marks records prepared and started and, for a current record
 * whose id is null or has a() false, makes the listener finish its session and begin a new metrics
 * session. A listener must be set before any event arrives, because updateSessionsForEvent throws
 * a NullPointerException without one. The window and period fields are scratch objects that are
 * reused across calls.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.c0;
import com.google.android.exoplayer2.source.h;

import java.util.HashMap;
import java.util.Random;

/**
 * The MediaSessionTracker class is responsible for tracking the sessions of media playback.
 */
public final class MediaSessionTracker
{
    /**
     * Shared by every tracker; each new record takes its id string from this generator's get().
     */
    public static final SessionIdGenerator defaultIdGenerator;
    public static final Random random;

    static
    {
        defaultIdGenerator = new SessionIdGenerator();
        random = new Random();
    }

    /**
     * Records keyed by their own id. getMediaPeriodInfo adds to this map.
     */
    public final HashMap<String, MediaPeriodInfo> mediaPeriodInfos;
    public final c0.b period;
    public final SessionIdGenerator idGenerator;
    public final c0.c window;

    public c0 timeline;
    @Nullable
    public String currentPeriodId;
    public MetricsSessionListener listener;

    public MediaSessionTracker()
    {
        this.idGenerator = defaultIdGenerator;
        this.window = new c0.c();
        this.period = new c0.b();
        this.mediaPeriodInfos = new HashMap<>();
        this.timeline = c0.b;
    }

    /**
     * Returns the best matching record. A null period id matches on window index alone. Otherwise
     * a record without a stored id matches when a() is false and d equals the record's sequence
     * number, and a record with a stored id matches when d, b and c all equal the stored ones. A
     * new record is created when nothing matches.
     */
    public final MediaPeriodInfo getMediaPeriodInfo(int window, @Nullable h.b mediaPeriodId)
    {
        long bestSequenceNumber = Long.MAX_VALUE;
        MediaPeriodInfo mediaPeriodInfo = null;
        for (MediaPeriodInfo mediaPeriodInfo2 : mediaPeriodInfos.values())
        {
            // Backfill: a record created without a period id takes its sequence number from the
            // first id-bearing event for the same window. This runs before the match test, so the
            // record can then match.
            if (mediaPeriodInfo2.windowSequenceNumber == -1L && window == mediaPeriodInfo2.windowIndex && mediaPeriodId != null)
            {
                mediaPeriodInfo2.windowSequenceNumber = mediaPeriodId.d;
            }

            boolean matches;
            m64 lastMediaPeriodId = mediaPeriodInfo2.mediaPeriodId;
            if (mediaPeriodId == null)
            {
                if (window == mediaPeriodInfo2.windowIndex)
                {
                    matches = true;
                }
                else
                {
                    matches = false;
                }
            }
            else
            {
                long eventSequenceNumber = mediaPeriodId.d;
                if (lastMediaPeriodId == null)
                {
                    matches = (!mediaPeriodId.a() && eventSequenceNumber == mediaPeriodInfo2.windowSequenceNumber);
                }
                else
                {
                    matches = (eventSequenceNumber == lastMediaPeriodId.d && mediaPeriodId.b == lastMediaPeriodId.b && mediaPeriodId.c == lastMediaPeriodId.c);
                }
            }
            if (!matches)
            {
                continue;
            }
            long sequenceNumber = mediaPeriodInfo2.windowSequenceNumber;
            // The lowest sequence number wins, so matches at 3 and 1 give 1. A -1 record takes
            // over any earlier choice and afterwards is replaced only by another -1 record.
            if (sequenceNumber == -1L || sequenceNumber < bestSequenceNumber)
            {
                mediaPeriodInfo = mediaPeriodInfo2;
                bestSequenceNumber = sequenceNumber;
            }
            else if (sequenceNumber == bestSequenceNumber)
            {
                int sdkInt = PlayerUtil.sdkInt;
                if (mediaPeriodInfo.mediaPeriodId != null && lastMediaPeriodId != null)
                {
                    mediaPeriodInfo = mediaPeriodInfo2;
                }
            }
        }

        if (mediaPeriodInfo == null)
        {
            // No match was found, so a record with a fresh id is created and registered, which
            // makes the next lookup with the same arguments find it.
            mediaPeriodInfo = new MediaPeriodInfo((String) idGenerator.get(), window, mediaPeriodId);
            mediaPeriodInfos.put(mediaPeriodInfo.id, mediaPeriodInfo);
        }

        return mediaPeriodInfo;
    }

    public final synchronized String getMediaPeriodId(c0 timeline, h.b mediaPeriodId)
    {
        // The window index passed on is the d field of what timeline.g returns after filling the
        // shared period object.
        return getMediaPeriodInfo(timeline.g(mediaPeriodId.a, period).d, mediaPeriodId).id;
    }

    public final void updateForPlaybackTimeline(PlayerAnalytics.EventTime eventTime)
    {
        c0 timeline = eventTime.timeline;
        int windowIndex = eventTime.windowIndex;
        h.b mediaPeriodId = eventTime.mediaPeriodId;
        // When timeline.p() is true, the current id is cleared and no record is touched.
        if (timeline.p())
        {
            currentPeriodId = null;
            return;
        }
        // The previous record is read before currentPeriodId is overwritten, so the checks below
        // compare against it.
        final MediaPeriodInfo previousInfo = mediaPeriodInfos.get(currentPeriodId);
        // The current id is set before updateSessionsForEvent so that its outdated test and
        // started check see this record.
        currentPeriodId = getMediaPeriodInfo(windowIndex, mediaPeriodId).id;
        updateSessionsForEvent(eventTime);
        if (mediaPeriodId == null || !mediaPeriodId.a())
        {
            return;
        }
        // Nothing more is registered when the previous record has the same d and the same stored b
        // and c as this event.
        if (previousInfo != null && previousInfo.windowSequenceNumber == mediaPeriodId.d)
        {
            m64 previousMediaPeriodId = previousInfo.mediaPeriodId;
            if (previousMediaPeriodId != null && previousMediaPeriodId.b == mediaPeriodId.b && previousMediaPeriodId.c == mediaPeriodId.c)
            {
                return;
            }
        }
        // 为广告所属的内容登记会话
        getMediaPeriodInfo(windowIndex, new h.b(mediaPeriodId.a, mediaPeriodId.d));
        listener.getClass();
    }

    public final synchronized void updateSessionsForEvent(PlayerAnalytics.EventTime eventTime)
    {
        h.b adMediaPeriodId;
        MediaPeriodInfo mediaPeriodInfo;
        // throw null raises a NullPointerException, so every event fails until a listener is set.
        if (this.listener == null)
        {
            throw null;
        }
        if (!eventTime.timeline.p())
        {
            mediaPeriodInfo = this.mediaPeriodInfos.get(this.currentPeriodId);
            h.b eventPeriodId = eventTime.mediaPeriodId;
            if (eventPeriodId != null && mediaPeriodInfo != null)
            {
                boolean outdated;
                long sequenceNumber = mediaPeriodInfo.windowSequenceNumber;
                // A record without a sequence number counts as outdated when the event's window
                // differs. Otherwise it is outdated when the event's d is lower, for example 4
                // against 5, and the event is then ignored.
                if (sequenceNumber == -1)
                {
                    outdated = mediaPeriodInfo.windowIndex != eventTime.windowIndex;
                }
                else
                {
                    outdated = eventPeriodId.d < sequenceNumber;
                }
                if (outdated)
                {
                    return;
                }
            }
            MediaPeriodInfo mediaPeriodInfo2 = getMediaPeriodInfo(eventTime.windowIndex, eventTime.mediaPeriodId);
            // The first record that is resolved becomes current when none is current yet.
            if (this.currentPeriodId == null)
            {
                this.currentPeriodId = mediaPeriodInfo2.id;
            }
            m64 adPeriodId = eventTime.mediaPeriodId;
            if (adPeriodId != null && adPeriodId.a())
            {
                // When a() is true, the record for an id built from a, d and b is found or created
                // and marked prepared only once.
                adMediaPeriodId = new h.b(eventTime.mediaPeriodId.a, eventTime.mediaPeriodId.d, eventTime.mediaPeriodId.b);
                mediaPeriodInfo = getMediaPeriodInfo(eventTime.windowIndex, adMediaPeriodId);
                if (!mediaPeriodInfo.prepared)
                {
                    mediaPeriodInfo.prepared = true;
                    eventTime.timeline.g(eventTime.mediaPeriodId.a, this.period);
                    Math.max(0L, PlayerUtil.usToMs(this.period.d(eventTime.mediaPeriodId.b)) + PlayerUtil.usToMs(this.period.f));
                    if (this.listener == null) {
                        throw null;
                    }
                }
            }

            // The prepared flag makes this step run once per record.
            if (!mediaPeriodInfo2.prepared)
            {
                mediaPeriodInfo2.prepared = true;
                if (this.listener == null) {
                    throw null;
                }
            }
            // Started is set only once, and only for the current record.
            if (mediaPeriodInfo2.id.equals(this.currentPeriodId) && !mediaPeriodInfo2.started)
            {
                mediaPeriodInfo2.started = true;
                MetricsSessionListener listener2 = this.listener;
                String str = mediaPeriodInfo2.id;
                if (listener2 == null) {
                    throw null;
                }
                m64 periodId = eventTime.mediaPeriodId;
                // finishSession runs before activeSessionId and metricsBuilder are replaced, and
                // the timeline metadata is applied to the new builder last.
                if (periodId == null || !periodId.a())
                {
                    listener2.finishSession();
                    listener2.activeSessionId = str;
                    listener2.metricsBuilder = MetricsBuilderFinisher.apply(MetricsBuilderStep.apply(MetricsBuilderFactory.create()));
                    listener2.updateTimelineMetadata(eventTime.timeline, eventTime.mediaPeriodId);
                }
            }
        }
    }

    /**
     * Inner class, so it shares the tracker's scratch window and period objects in
     * updateWindowIndex.
     */
    public final class MediaPeriodInfo
    {
        /**
         * 此会话的状态标记
         */
        public boolean prepared;
        /**
         * Set once, when the record is first seen as current in updateSessionsForEvent.
         */
        public boolean started;
        public final String id;
        /**
         * 最后已知的窗口索引
         */
        public int windowIndex;
        /**
         * 窗口序号，{@code -1} 表示未知
         */
        public long windowSequenceNumber;
        /**
         * 广告的媒体周期 ID，非广告时为 {@code null}
         */
        @Nullable
        public h.b mediaPeriodId;

        /**
         * The sequence number is the id's d, or -1 without an id. The id itself is kept only when
         * a() is true.
         */
        public MediaPeriodInfo(String id, @Nullable int windowIndex, h.b mediaPeriodId)
        {
            this.id = id;
            this.windowIndex = windowIndex;
            this.windowSequenceNumber = mediaPeriodId == null ? -1L : mediaPeriodId.d;
            if (mediaPeriodId == null || !mediaPeriodId.a())
            {
                return;
            }

            this.mediaPeriodId = mediaPeriodId;
        }

        /**
         * Without an event period id, the result is false when the window indexes are equal and
         * true otherwise. With one, the result is false if this record has no sequence number and
         * true if the event's d is greater. Otherwise a stored id is needed, the event's d and
         * period index must not be lower, and a higher period index gives true. When both have a()
         * true and the same period, an equal b gives true only for a higher c (2 against 1), a
         * lower b gives false and a higher b leaves the initial true. When a() is false, the
         * event's e must be -1 or above the stored b.
         */
        public final boolean isCompatibleWith(PlayerAnalytics.EventTime eventTime)
        {
            boolean result = true;
            m64 info = eventTime.mediaPeriodId;
            c0 timeline = eventTime.timeline;
            if (info == null)
            {
                if (windowIndex == eventTime.windowIndex)
                {
                    result = false;
                }
            }
            else
            {
                long sequenceNumber = this.windowSequenceNumber;
                if (sequenceNumber == -1)
                {
                    result = false;
                }
                else if (info.d > sequenceNumber)
                {
                    result = true;
                }
                else
                {
                    m64 lastMediaPeriodId = this.mediaPeriodId;
                    if (lastMediaPeriodId == null)
                    {
                        result = false;
                    }
                    else
                    {
                        int lastAdGroupIndex = lastMediaPeriodId.b;
                        int periodIndex = timeline.b(info.a);
                        int lastPeriodIndex = timeline.b(lastMediaPeriodId.a);
                        if (info.d >= lastMediaPeriodId.d && periodIndex >= lastPeriodIndex)
                        {
                            if (periodIndex > lastPeriodIndex)
                            {
                                result = true;
                            }
                            else if (info.a())
                            {
                                int adGroupIndex = info.b;
                                int adIndex = info.c;
                                if (adGroupIndex <= lastAdGroupIndex)
                                {
                                    if (adGroupIndex < lastAdGroupIndex)
                                    {
                                        result = false;
                                    }
                                    else
                                    {
                                        if (adIndex > lastMediaPeriodId.c)
                                        {
                                            result = true;
                                        }
                                        else
                                        {
                                            result = false;
                                        }
                                    }
                                }
                            }
                            else
                            {
                                int nextAdGroupIndex = info.e;
                                if (nextAdGroupIndex == -1 || nextAdGroupIndex > lastAdGroupIndex)
                                {
                                    result = true;
                                }
                                else
                                {
                                    result = false;
                                }
                            }
                        }
                        else
                        {
                            result = false;
                        }
                    }
                }
            }
            return result;
        }

        /**
         * Remaps windowIndex from the old timeline to the new one. It walks the old window's
         * period indexes from n to o and uses the first period that the new timeline still knows
         * to find the new window, or -1 if none is found. An index beyond both timelines becomes
         * -1. It returns false when the index is -1 or the stored id's a is not found in the new
         * timeline.
         */
        public final boolean updateWindowIndex(c0 oldTimeline, c0 newTimeline)
        {
            int i = this.windowIndex;
            if (i < oldTimeline.o())
            {
                oldTimeline.n(i, MediaSessionTracker.this.window);
                int newWindowIndex = -1;
                for (int periodIndex = MediaSessionTracker.this.window.n; periodIndex <= MediaSessionTracker.this.window.o; periodIndex++)
                {
                    int newPeriodIndex = newTimeline.b(oldTimeline.l(periodIndex));
                    if (newPeriodIndex != -1)
                    {
                        newWindowIndex = newTimeline.f(newPeriodIndex, MediaSessionTracker.this.period, false).d;
                        break;
                    }
                }
                i = newWindowIndex;
            }
            else if (i >= newTimeline.o())
            {
                i = -1;
            }
            this.windowIndex = i;
            return (i == -1 || (this.mediaPeriodId != null && newTimeline.b(this.mediaPeriodId.a) == -1)) ? false : true;
        }
    }
}
