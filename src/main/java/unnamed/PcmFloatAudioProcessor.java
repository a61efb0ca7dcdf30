/*
 * Converts packed integer PCM to 32-bit float samples in an audio pipeline. onConfigure accepts
 * four integer layouts plus encoding 4, which is the encoding it outputs, and reports itself
 * inactive when the input already uses 4. queueInput then reads every sample of the input buffer
 * according to the configured layout and left-aligns it in a 32-bit int. putFloatBits scales that
 * int into roughly -1 to 1 and writes it.
 */
package unnamed;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.BaseAudioProcessor;

import java.nio.ByteBuffer;

public final class PcmFloatAudioProcessor extends BaseAudioProcessor {

    /**
     * Bit pattern of the canonical NaN, compared against each converted sample in putFloatBits.
     */
    public static final int NAN_BITS = Float.floatToIntBits(Float.NaN);

    @Override
    public AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputAudioFormat) throws AudioProcessor.UnhandledAudioFormatException {
        int encoding = inputAudioFormat.encoding;
        // Only these five encodings pass; any other input format is refused with
        // UnhandledAudioFormatException.
        if (encoding != 536870912
                && encoding != 1342177280
                && encoding != 805306368
                && encoding != 1610612736
                && encoding != 4) {
            throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
        }
        // Returning NOT_SET for input already in encoding 4 makes the base class treat this
        // processor as inactive, so samples bypass it; other inputs are relabelled to encoding 4
        // with the same rate and channel count.
        return encoding != 4 ? new AudioProcessor.AudioFormat(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, 4) : AudioProcessor.AudioFormat.NOT_SET;
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int size = limit - position;
        int resampledSize;
        ByteBuffer buffer;
        switch (inputAudioFormat.encoding) {
            case 536870912:
                // Every 3-byte sample grows to 4 bytes, so 6 input bytes need 8 output bytes.
                resampledSize = size / 3 * 4;
                buffer = replaceOutputBuffer(resampledSize);
                for (int i = position; i < limit; i += 3) {
                    // Bytes are taken low first and shifted into the top 24 bits, so the sample's
                    // sign lands in bit 31 and one scale factor serves both widths.
                    int pcm24BitInt =
                            (inputBuffer.get(i) & 0xFF) << 8 // 低字节（最低有效字节）
                                    | (inputBuffer.get(i + 1) & 0xFF) << 16 // 中间字节
                                    | (inputBuffer.get(i + 2) & 0xFF) << 24; // 高字节（最高有效字节）
                    putFloatBits(pcm24BitInt, buffer);
                }
                break;
            case 805306368:
                buffer = replaceOutputBuffer(size);
                for (int i = position; i < limit; i += 4) {
                    int pcm32BitInt =
                            (inputBuffer.get(i) & 0xFF)
                                    | (inputBuffer.get(i + 1) & 0xFF) << 8
                                    | (inputBuffer.get(i + 2) & 0xFF) << 16
                                    | (inputBuffer.get(i + 3) & 0xFF) << 24;
                    putFloatBits(pcm32BitInt, buffer);
                }
                break;
            case 1342177280:
                resampledSize = size / 3 * 4;
                buffer = replaceOutputBuffer(resampledSize);
                for (int i = position; i < limit; i += 3) {
                    // Same as the little-endian 24-bit case with the byte order reversed: the
                    // first byte is the most significant.
                    int pcm24BitInt =
                            (inputBuffer.get(i + 2) & 0xFF) << 8
                                    | (inputBuffer.get(i + 1) & 0xFF) << 16
                                    | (inputBuffer.get(i) & 0xFF) << 24;
                    putFloatBits(pcm24BitInt, buffer);
                }
                break;
            case 1610612736:
                buffer = replaceOutputBuffer(size);
                for (int i = position; i < limit; i += 4) {
                    int pcm32BitInt =
                            (inputBuffer.get(i + 3) & 0xFF)
                                    | (inputBuffer.get(i + 2) & 0xFF) << 8
                                    | (inputBuffer.get(i + 1) & 0xFF) << 16
                                    | (inputBuffer.get(i) & 0xFF) << 24;
                    putFloatBits(pcm32BitInt, buffer);
                }
                break;
            default:
                Checks.unreachable();
                return;
        }
        // Marks the whole input as consumed, then flip makes the written samples readable as
        // output.
        inputBuffer.position(inputBuffer.limit());
        buffer.flip();
    }

    public static void putFloatBits(int pcm32BitInt, ByteBuffer buffer) {
        // The factor is 2^-31, so 0x40000000 becomes 0.5 and 0x80000000 becomes -1.0.
        float pcm32BitFloat = (float) (pcm32BitInt * 4.656612875245797e-10);
        int floatBits = Float.floatToIntBits(pcm32BitFloat);
        buffer.putInt(floatBits == NAN_BITS ? Float.floatToIntBits(0.0F) : floatBits);
    }

}
