/*
 * Runs one of four two-argument tasks chosen by type. One reports an initialized audio track to
 * the event listener of the audio renderer's owner. The others pass the second argument to a
 * static helper on the first, for the fullscreen ad, i84 and q3 targets.
 */
package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.audio.AudioSink;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

public final class SwitchRunnableWithArgs implements Runnable {
    public final int type;
    public final Object arg1;
    public final Object arg2;

    public SwitchRunnableWithArgs(int type, Object arg1, Object arg2) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        int captureType = this.type;
        Object captureA2 = this.arg2;
        Object captureA1 = this.arg1;
        switch (captureType) {
            case 0:
                androidx.media3.exoplayer.audio.a audioEvent = (androidx.media3.exoplayer.audio.a) captureA1;
                AudioSink.a listener = (AudioSink.a) captureA2;
                AudioRenderer.SinkListener sinkListener = audioEvent.b;
                int i = ObjectsHelper.sdkInt;
                // The owner's listener receives the AudioSink.a argument. Every branch casts arg1
                // and arg2 differently, so their order in the constructor matters.
                sinkListener.owner.eventListener.onAudioTrackInitialized(listener);
                break;
            case 1:
                MaxFullscreenAdImpl adImpl = (MaxFullscreenAdImpl) captureA1;
                MaxFullscreenAdImpl.d(adImpl, (com.applovin.impl.g3) captureA2);
                break;
            case 2:
                yads.i84 loader = (yads.i84) captureA1;
                yads.i84.a(loader, (yads.bf4) captureA2);
                break;
            default:
                // Any type other than 0 to 2 lands here and needs a q3 and a Context.
                com.applovin.impl.q3 helper = (com.applovin.impl.q3) captureA1;
                Context context = (Context) captureA2;
                com.applovin.impl.q3.b(helper, context);
                break;
        }

    }
}
