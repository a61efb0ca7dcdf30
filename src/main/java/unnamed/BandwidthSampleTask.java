/*
 * Carries one bandwidth sample as a Runnable, so it can be posted and delivered to the wrapped
 * listener on whatever thread runs it.
 */
package unnamed;

public final class BandwidthSampleTask implements Runnable {
    public final BandwidthMeter.EventListener.EventDispatcher.HandlerAndListener listener;
    public final int count;
    public final long durationMs;
    public final long bytes;

    public BandwidthSampleTask(BandwidthMeter.EventListener.EventDispatcher.HandlerAndListener listener, int count, long durationMs, long bytes) {
        this.listener = listener;
        this.count = count;
        this.durationMs = durationMs;
        this.bytes = bytes;
    }

    @Override
    public final void run() {
        long bytes = this.bytes;
        // The count, elapsed milliseconds and byte total are passed on unchanged, in that order.
        this.listener.listener.onBandwidthSample(this.count, this.durationMs, bytes);
    }
}
