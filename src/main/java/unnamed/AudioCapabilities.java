/*
 * Describes which audio encodings and how many channels an output supports, and maps a media
 * format to an encoding plus AudioTrack channel mask for direct playback. The encoding array is
 * kept sorted so it can be binary-searched. The static encoding-to-channel-count map limits which
 * encodings are considered and supplies fallback channel counts below SDK 29. The nested probe
 * class asks AudioTrack which encodings and channel counts it can play directly, using fixed media
 * attributes. Instances compare by value, using their sorted encodings and channel limit.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.util.Pair;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Iterator;

public final class AudioCapabilities {
    /**
     * Sorted ascending by the constructor; every binarySearch in getEncodingAndChannelCount
     * depends on that order.
     */
    public final int[] supportedEncodings;

    public final int maxChannelCount;

    public static final AudioCapabilities STEREO_CAPABILITIES = new AudioCapabilities(new int[]{2}, 8);
    public static final AudioCapabilities SURROUND_CAPABILITIES = new AudioCapabilities(new int[]{2, 5, 6}, 8);

    /**
     * Filled in the static block; its keys are the only encodings getEncodingAndChannelCount
     * accepts and the only candidates probeSupportedEncodings tests, and its values are default
     * channel counts (6 or 8).
     */
    public static final com.google.common.collect.m ENCODING_CHANNEL_MAP;

    public static final class DirectPlaybackProbe {
        /**
         * Every direct-playback query uses these media-usage, music-content attributes, so probe
         * results only describe playback with them.
         */
        public static final AudioAttributes PLAYBACK_ATTRIBUTES = new AudioAttributes.Builder().setUsage(1).setContentType(3).setFlags(0).build();

        /**
         * Tests each map key in stereo (mask 12) at 48000 Hz and collects the encodings AudioTrack
         * can play directly. Encoding 2 is then appended unconditionally; it is not a map key, so
         * it appears exactly once.
         */
        public static int[] probeSupportedEncodings() {
            com.google.common.collect.f.b listConstant = com.google.common.collect.f.c;
            com.google.common.collect.f.a resultBuilder = new com.google.common.collect.f.a<>();

            // key set of the map, created once and cached on the map
            com.google.common.collect.m channelMap = AudioCapabilities.ENCODING_CHANNEL_MAP;
            com.google.common.collect.h keySet = channelMap.c;
            if (keySet == null) {
                keySet = channelMap.h();
                channelMap.c = keySet;
            }
            Iterator iterator = keySet.l_3();
            while (iterator.hasNext()) {
                Integer encoding = (Integer) iterator.next();
                if (AudioTrack.isDirectPlaybackSupported(new AudioFormat.Builder().setChannelMask(12).setEncoding(encoding).setSampleRate(48000).build(), PLAYBACK_ATTRIBUTES))
                    resultBuilder.c(encoding);
            }
            resultBuilder.c(2);
            return ld3.O0(resultBuilder.g());
        }

        /**
         * Tries channel counts from 8 down to 1 and returns the first that AudioTrack reports as
         * directly playable, which is the highest supported count; returns 0 if none pass.
         */
        public static int probeMaxChannelCount(int encoding, int sampleRate) {
            for (int channelCount = 8; channelCount > 0; channelCount--) {
                if (AudioTrack
                        .isDirectPlaybackSupported(
                                new AudioFormat.Builder()
                                        .setEncoding(encoding)
                                        .setSampleRate(sampleRate)
                                        .setChannelMask(
                                                PlaybackUtil.getAudioTrackChannelConfig(channelCount))
                                        .build(),
                                PLAYBACK_ATTRIBUTES
                        )
                ) {
                    return channelCount;
                }
            }
            return 0;
        }
    }

    /**
     * The argument is copied before sorting, so the caller's array is left untouched. A null
     * argument gives an empty array, which makes every encoding lookup fail.
     */
    public AudioCapabilities(@Nullable int[] supportedEncodings, int maxChannelCount) {
        if (supportedEncodings != null) {
            this.supportedEncodings = Arrays.copyOf(supportedEncodings, supportedEncodings.length);
            Arrays.sort(this.supportedEncodings);
        } else this.supportedEncodings = new int[0];
        this.maxChannelCount = maxChannelCount;
    }

    @Nullable
    public final Pair<Integer, Integer> getEncodingAndChannelCount(com.google.android.exoplayer2.m format) {
        String mimeType = format.m;
        // getClass() throws NullPointerException if the format has no MIME type.
        mimeType.getClass();
        int encoding = MimeTypeResolver.getEncoding(mimeType, format.j);
        if (!ENCODING_CHANNEL_MAP.containsKey(Integer.valueOf(encoding))) return null;
        // Encoding 18 falls back to 6, and 8 falls back to 7, when the original is unsupported;
        // the support check below then tests the fallback. Example: with supported encodings
        // {2,5,6}, 18 becomes 6 and passes.
        if ((encoding == 18) && Arrays.binarySearch(this.supportedEncodings, 18) < 0) encoding = 6;
        else if ((encoding == 8) && Arrays.binarySearch(this.supportedEncodings, 8) < 0) encoding = 7;

        if (Arrays.binarySearch(this.supportedEncodings, encoding) < 0) return null;

        int maxChannelCount = format.z;

        // An unknown count (-1), or any count with encoding 18, is replaced by a probe (SDK 29+)
        // or the map default. Otherwise an explicit count above maxChannelCount rejects the
        // format; encoding 18 skips that check.
        if (maxChannelCount == -1 || encoding == 18) {
            int sampleRate = format.A;
            // The probe assumes 48000 Hz when the sample rate is unknown.
            if (sampleRate == -1) sampleRate = 48000;
            if (PlaybackUtil.SDK_INT >= 29) maxChannelCount = DirectPlaybackProbe.probeMaxChannelCount(encoding, sampleRate);
            else {
                Object mappedChannelCount = ENCODING_CHANNEL_MAP.get(Integer.valueOf(encoding));
                maxChannelCount = (Integer) (mappedChannelCount != null ? mappedChannelCount : 0);
            }
        } else if (maxChannelCount > this.maxChannelCount) return null;

        // On SDK 28 and below, counts are rounded up to a standard layout: 7 becomes 8, and 3, 4
        // or 5 become 6. For example, 5 channels are requested as 6.
        if (PlaybackUtil.SDK_INT <= 28) {
            if (maxChannelCount == 7)  {
                maxChannelCount = 8;
            }
            else if ((maxChannelCount == 3) ||
                    (maxChannelCount == 4) ||
                    (maxChannelCount == 5)) {

                maxChannelCount = 6;
            }
        }

        // On SDK 26 and below, on device "fugu", mono is requested as stereo.
        if (PlaybackUtil.SDK_INT <= 26 && "fugu".equals(PlaybackUtil.DEVICE) && maxChannelCount == 1) {
            maxChannelCount = 2;
        }

        int channelConfig;
        // A config of 0 means no channel mask exists for this count, so the format is rejected.
        if ((channelConfig = PlaybackUtil.getAudioTrackChannelConfig(maxChannelCount)) == 0) return null;
        return Pair.create(Integer.valueOf(encoding), Integer.valueOf(channelConfig));
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof AudioCapabilities)) return false;
        AudioCapabilities otherAudioCapabilities = (AudioCapabilities)other;
        // Because both arrays are sorted, instances built from the same encodings in a different
        // order are equal.
        return Arrays.equals(this.supportedEncodings, otherAudioCapabilities.supportedEncodings) && this.maxChannelCount == otherAudioCapabilities.maxChannelCount;
    }

    @Override
    public final int hashCode() {
        int result = Arrays.hashCode(this.supportedEncodings);
        return result * 31 + this.maxChannelCount;
    }

    static {
        // Each entry pairs an encoding with the channel count used when probing is unavailable.
        // The map is built once, when the class loads.
        com.google.common.collect.g.a builder = new com.google.common.collect.g.a<>(4);
        builder.b(5, 6);
        builder.b(17, 6);
        builder.b(7, 6);
        builder.b(18, 6);
        builder.b(6, 8);
        builder.b(8, 8);
        builder.b(14, 8);
        ENCODING_CHANNEL_MAP = builder.a(true);
    }

    @Override
    public final String toString() {
        return "AudioCapabilities[maxChannelCount=" + this.maxChannelCount + ", supportedEncodings=" + Arrays.toString(this.supportedEncodings) + "]";
    }
}
