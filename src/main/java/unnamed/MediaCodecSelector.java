/*
 * Ranks codecs and restores objects from a Bundle. Method b gives 1 to codec names starting with
 * OMX.google or c2.android, and -1 to OMX.MTK.AUDIO.DECODER.RAW below API 26. All other names get
 * 0. Method a returns yads.b52.a applied to the bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

public final class MediaCodecSelector implements MediaCodecUtil.e, yads.nu {
    @Override
    public yads.ou a(Bundle bundle) {
        return yads.b52.a(bundle);
    }

    @Override
    public int b(Object obj) {
        String str = ((androidx.media3.exoplayer.mediacodec.d) obj).a_4;
        if (!str.startsWith("OMX.google") && !str.startsWith("c2.android")) {
            if (PlatformVersion.SDK_INT < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                return -1;
            }
            return 0;
        }
        return 1;
    }
}
