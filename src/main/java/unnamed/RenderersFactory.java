/*
 * Declares one factory method that returns an array of objects built for a Handler and four
 * listener arguments.
 */
package unnamed;

import android.os.Handler;

public interface RenderersFactory {
    com.google.android.exoplayer2.y[] createRenderers(Handler handler, com.google.android.exoplayer2.j.b videoListener,
            com.google.android.exoplayer2.j.b audioListener, com.google.android.exoplayer2.j.b textListener,
            com.google.android.exoplayer2.j.b metadataListener);
}
