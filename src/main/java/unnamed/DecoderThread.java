/*
 * Background thread that drives a cue decoder by calling decodeLoop repeatedly until it returns
 * false.
 */
package unnamed;

public final class DecoderThread extends Thread {
    public final CueDecoder decoder;

    public DecoderThread(CueDecoder decoder) {
        super("ExoPlayer:SimpleDecoder");
        this.decoder = decoder;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        SimpleDecoder simpleDecoder = this.decoder;
        try {
            // decodeLoop blocks while it waits for work; an interruption is passed to
            // throwUnchecked and the loop ends.
            while (simpleDecoder.decodeLoop()) {
            }
        } catch (InterruptedException e) {
            FlacExtractorFactory.throwUnchecked(e);
        }
    }
}
