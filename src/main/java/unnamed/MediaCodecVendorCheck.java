/*
 * Static wrapper that queries isVendor on the given codec info; the returned flag is not passed
 * back to the caller.
 */
package unnamed;

import android.media.MediaCodecInfo;

public final class MediaCodecVendorCheck {
    public static void checkVendor(MediaCodecInfo mediaCodecInfo) {
        mediaCodecInfo.isVendor();
    }
}
