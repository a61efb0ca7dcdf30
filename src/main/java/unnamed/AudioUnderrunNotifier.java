/*
 * A Runnable that carries one audio underrun report: buffer size, buffer duration in ms, and time
 * since the last feed. When run, it passes these to the analytics listener reached through the
 * sink's listener.
 */
package unnamed;

public final class AudioUnderrunNotifier implements Runnable {
    public final androidx.media3.exoplayer.audio.a sink;
    public final int bufferSize;
    public final long bufferSizeMs;
    public final long elapsedSinceLastFeedMs;

    public AudioUnderrunNotifier(androidx.media3.exoplayer.audio.a sink, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        this.sink = sink;
        this.bufferSize = bufferSize;
        this.bufferSizeMs = bufferSizeMs;
        this.elapsedSinceLastFeedMs = elapsedSinceLastFeedMs;
    }

    @Override
    public final void run() {
        PlayerComponents.Listener listener = this.sink.b;
        int sdkInt = ObjectsHelper.SDK_INT;
        listener.this$0.analyticsListener.onAudioUnderrun(this.bufferSize, this.bufferSizeMs, this.elapsedSinceLastFeedMs);
    }
}
