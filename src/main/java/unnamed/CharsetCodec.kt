/*
 * Converts between text and byte containers for a given charset: decode reads a whole ByteSource
 * into a String, and encode fills a ByteSink from a range of characters.
 */
package unnamed

import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder

object CharsetCodec {
    @JvmStatic
    fun decode(decoder: CharsetDecoder, source: ByteSource): String {
        // Capacity is the source buffer size, clamped to Int.MAX_VALUE before the conversion to
        // Int.
        val buffer = StringBuilder(minOf(Int.MAX_VALUE.toLong(), source.buffer.size).toInt())

        // Only the decoder's charset is used, never its own state. The default charset goes
        // through SourceReader; any other is read through SourceBytes and decoded with the String
        // constructor.
        when (decoder.charset()) {
            TextCharsets.DEFAULT -> {
                buffer.append(SourceReader.readText(source))
            }

            else -> {
                val bytes = SourceBytes.read(source, -1)
                val str = String(bytes, decoder.charset())
                buffer.append(str)
            }
        }

        return buffer.toString()
    }

    @JvmStatic
    fun encode(encoder: CharsetEncoder, input: CharSequence, fromIndex: Int, toIndex: Int): ByteSink {
        var start = fromIndex
        val result = ByteSink()
        // An empty or reversed range returns an empty sink.
        if (start >= toIndex) {
            return result
        }

        do {
            val buffer = CharsetEncoding.encodeRange(encoder, input, start, toIndex)
            result.write(buffer.size, buffer)
            if (buffer.size < 0) {
                Checks.fail("Check failed.")
            }
            start += buffer.size
        } while (start < toIndex)

        return result
    }
}
