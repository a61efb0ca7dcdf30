/*
 * When run, passes the stored decoder counters to the analytics collector, which it reaches
 * through the audio sink's player listener and that listener's outer player.
 */
package unnamed;

public final class AudioEnabledNotifier implements Runnable {
    public final androidx.media3.exoplayer.audio.a audioSink;
    public final DecoderStats counters;

    public AudioEnabledNotifier(androidx.media3.exoplayer.audio.a audioSink, DecoderStats counters) {
        this.audioSink = audioSink;
        this.counters = counters;
    }

    @Override
    public final void run() {
        PlayerImpl.ComponentListener listener = this.audioSink.b;
        int i = PlatformUtil.SDK_INT;
        listener.outer.analyticsCollector.onAudioEnabled(this.counters);
    }
}
