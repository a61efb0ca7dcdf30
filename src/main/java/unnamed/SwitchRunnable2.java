/*
 * Runs one of five deferred calls chosen by the version number given at construction, casting the
 * stored target and argument to the types that version needs. Version 0 tells an audio renderer's
 * event listener that an audio track was released, passing the track configuration. Versions 1 to
 * 3 pass the pair to static helpers. Any other version passes a string to a static helper. A wrong
 * type for the chosen version throws ClassCastException when run.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.media3.exoplayer.audio.AudioSink;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

public final class SwitchRunnable2 implements Runnable {
    public final int $version;
    public final Object target;
    public final Object argument;

    public SwitchRunnable2(int version, Object target, Object argument) {
        this.$version = version;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int version = this.$version;
        Object argument = this.argument;
        Object target = this.target;
        switch (version) {
            case 0:
                androidx.media3.exoplayer.audio.a releaseEvent = (androidx.media3.exoplayer.audio.a) target;
                AudioSink.a trackConfig = (AudioSink.a) argument;
                AudioTrackRenderer.SinkListener sinkListener = releaseEvent.b;
                int sdkInt = ObjectsHelper.sdkInt;
                sinkListener.owner.eventListener.onAudioTrackReleased(trackConfig);
                return;
            case 1:
                MaxFullscreenAdImpl.n((MaxFullscreenAdImpl) target, (com.applovin.impl.g3) argument);
                return;
            case 2:
                com.zmaticoo.sdk.flow.callback.c.a((ImageView) target, (Bitmap) argument);
                return;
            case 3:
                yads.i84.a((yads.v6) target, (yads.i84) argument);
                return;
            default:
                com.applovin.impl.y1.c((com.applovin.impl.y1) target, (String) argument);
                return;
        }
    }
}
