/*
 * Subtitle decoder that feeds raw text-track sample bytes to a TextParser and stores the parsed
 * subtitle plus its timing in output buffers. It keeps two input and two output buffers in the
 * base decoder, and decode returns a failure as a value instead of throwing it. The parser keeps
 * state between calls and is reset when decode is told to.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.extractor.text.SubtitleDecoderException;

import java.nio.ByteBuffer;

public final class TextSubtitleDecoder extends BaseDecoder implements TimedDecoder {
    public final TextParser decoder;

    public TextSubtitleDecoder(TextParser parser) {
        // Two input and two output buffers make up the whole pool the base decoder cycles through.
        super(new TextInputBuffer[2], new TextOutputBuffer[2]);
        // Confirms that all input buffers are still free before they are prepared below.
        StateChecks.checkState(this.availableInputBufferCount == this.availableInputBuffers.length);
        for (DecoderInputBuffer decoderInputBuffer : this.availableInputBuffers) {
            decoderInputBuffer.e(1024);
        }
        this.decoder = parser;
    }

    @Override // unnamed.TimedDecoder
    public final void setPositionUs(long j) {
    }

    @Override // unnamed.BaseDecoder
    @Nullable
    public final SubtitleDecoderException decode(DecoderInputBuffer decoderInputBuffer, DecodedBuffer decodedBuffer, boolean z) {
        try {
            if (false) {
                throw (SubtitleDecoderException) null;
            }
            TextInputBuffer inputBuffer = (TextInputBuffer) decoderInputBuffer;
            TextOutputBuffer outputBuffer = (TextOutputBuffer) decodedBuffer;
            ByteBuffer byteBuffer = inputBuffer.f;
            byteBuffer.getClass();
            // Reads the buffer's backing array from offset 0 up to limit, so the data must start
            // at the array's start; a buffer without an accessible array makes array() throw.
            byte[] array = byteBuffer.array();
            int limit = byteBuffer.limit();
            TextParser parser = this.decoder;
            // When z is true the parser drops its stored state before parsing this sample.
            if (z) {
                parser.reset();
            }
            ParsedSubtitle subtitle = parser.parse(0, limit, array);
            long j = inputBuffer.h;
            long j2 = inputBuffer.k;
            outputBuffer.timeUs = j;
            outputBuffer.subtitle = subtitle;
            // Long.MAX_VALUE means no subsample offset was given; for example with h = 1000 and k
            // = Long.MAX_VALUE the offset becomes 1000, the sample's own time.
            if (j2 != Long.MAX_VALUE) {
                j = j2;
            }
            outputBuffer.subsampleOffsetUs = j;
            outputBuffer.c &= Integer.MAX_VALUE;
            return null;
        } catch (SubtitleDecoderException e) {
            return e;
        }
    }
}
