/*
 * Runnable that reports a video frame processing offset, passing the time and then the frame
 * offset to this$0.r, reached through owner.b.
 */
package unnamed;

public final class VideoFrameOffsetRunnable implements Runnable {
	public final int frameOffset;
	public final long timeUs;
	public final je7 owner;

	public VideoFrameOffsetRunnable(int frameOffset, long timeUs, je7 owner) {
		this.owner = owner;
		this.timeUs = timeUs;
		this.frameOffset = frameOffset;
	}

	@Override
	public final void run() {
		com.google.android.exoplayer2.j.b listener = owner.b;
		int i = u87.a;
		listener.this$0.r.onVideoFrameProcessingOffset(timeUs, frameOffset);
	}
}
