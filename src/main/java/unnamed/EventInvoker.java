/*
 * Event listener that, when fired, calls onDroppedFrames on the given AnalyticsListener with the
 * stored eventType, windowIndex and positionMs, in that order; the argument must be an
 * AnalyticsListener or the cast throws.
 */
package unnamed;

public final class EventInvoker implements EventDispatcher.Listener {
    public final AnalyticsListener.EventTime eventType;
    public final int windowIndex;
    public final long positionMs;

    public EventInvoker(AnalyticsListener.EventTime eventTime, int i, long j, long elapsedRealtimeMs) {
        this.eventType = eventTime;
        this.windowIndex = i;
        this.positionMs = j;
    }

    @Override
    public final void onEvent(Object listener) {
        long j = this.positionMs;
        ((AnalyticsListener) listener).onDroppedFrames(this.eventType, this.windowIndex, j);
    }
}
