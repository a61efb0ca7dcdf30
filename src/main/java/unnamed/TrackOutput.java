/*
 * Receiver for per-track writers, seek information and an end-of-tracks signal. NO_OP implements
 * all three methods by throwing UnsupportedOperationException. It only fits places where none of
 * them is ever called.
 */
package unnamed;

public interface TrackOutput {
    public static final TrackOutput NO_OP = new TrackOutput() {
        @Override
        public final void seekMap(SeekInfo seekInfo) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void endTracks() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final TrackWriter track(int id, int type) {
            throw new UnsupportedOperationException();
        }
    };

    void endTracks();

    void seekMap(SeekInfo seekInfo);

    TrackWriter track(int id, int type);
}
