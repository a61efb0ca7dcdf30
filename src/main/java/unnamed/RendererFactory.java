/*
 * Returns an array of renderers built from one handler and separate listeners for video, audio,
 * text and metadata.
 */
package unnamed;

import android.os.Handler;

public interface RendererFactory {

    MediaRenderer[] createRenderers(
            Handler handler,
            RendererEvents.Listener videoListener,
            RendererEvents.Listener audioListener,
            RendererEvents.Listener textOutput,
            RendererEvents.Listener metadataOutput
    );

}
