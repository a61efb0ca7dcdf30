/*
 * Captures a frame count and presentation time so that renderer.a can be called later on whichever
 * thread runs it.
 */
package unnamed;

public final class FrameRenderRunnable implements Runnable {
	public final int frameCount;
	public final long presentationTimeUs;
	public final com.zmaticoo.sdk.video.exo.video.w renderer;

	public FrameRenderRunnable(int frameCount, long presentationTimeUs, com.zmaticoo.sdk.video.exo.video.w renderer) {
		this.renderer = renderer;
		this.presentationTimeUs = presentationTimeUs;
		this.frameCount = frameCount;
	}

	@Override
	public final void run() {
		// Arguments go in the order time, then count, the reverse of the constructor's order.
		renderer.a(this.presentationTimeUs, this.frameCount);
	}
}
