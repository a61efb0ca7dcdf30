/*
 * A Runnable that reports the release of a named decoder: run passes decoderName to
 * onVideoDecoderReleased on the object reached through the dispatcher's listener.
 */
package unnamed;

public final class DecoderReleaseTask implements Runnable {
    public final VideoEventDispatcher dispatcher;
    public final String decoderName;

    public DecoderReleaseTask(VideoEventDispatcher dispatcher, String decoderName) {
        this.dispatcher = dispatcher;
        this.decoderName = decoderName;
    }

    @Override
    public final void run() {
        com.google.android.exoplayer2.j.b listener = this.dispatcher.listener;
        int sdkInt = PlatformInfo.sdkInt;
        listener.this$0.r
                .onVideoDecoderReleased(this.decoderName);
    }
}
