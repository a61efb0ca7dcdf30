/*
 * Describes what a renderer supports; create packs three support values into one int by bitwise OR
 * and always sets bit 128.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

public interface RendererCapabilities {
	static int create(int formatSupport, int adaptiveSupport, int tunnelingSupport) {
		// E.g. create(4, 16, 32) gives 4 | 16 | 32 | 128 = 180.
		return formatSupport | adaptiveSupport | tunnelingSupport | 128;
	}

	int supportsFormat(com.google.android.exoplayer2.m format) throws ExoPlaybackException;

	String getName();

	int supportsMixedMimeTypeAdaptation() throws ExoPlaybackException;
}
