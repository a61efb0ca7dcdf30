/*
 * Hands each decoder query unchanged to MediaCodecUtil, so the platform's decoder list comes back
 * unfiltered and in its own order.
 */
package unnamed;

import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.util.List;

public final class MediaCodecInfoSelector implements MediaCodecSelector {
    /**
     * Joins the prefix and the builder's text into a new string; neither argument is changed.
     */
    public static String concat(String prefix, StringBuilder builder) {
        return new StringBuilder(prefix).append(builder).toString();
    }

    @Override
    public List getDecoderInfos(String mimeType, boolean secure, boolean tunneling) throws MediaCodecUtil.DecoderQueryException {
        return MediaCodecUtil.getDecoderInfos(mimeType, secure, tunneling);
    }
}
