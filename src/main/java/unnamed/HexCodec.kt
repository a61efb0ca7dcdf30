/*
 * Precomputed tables for hexadecimal encoding and decoding, indexed by byte value or character
 * code.
 */
package unnamed

/**
 * Hexadecimal string codec.
 */
internal object HexCodec {
    /**
     * Each entry packs a byte's two lowercase digit chars, high digit in bits 8 to 15 and low
     * digit in bits 0 to 7; 0xA5 gives 'a' shl 8 or '5'.
     */
    val LOWER_HEX_BYTE_PAIRS: IntArray =
        IntArray(256) { index ->
            "0123456789abcdef"[index shr 4].code shl 8 or "0123456789abcdef"[index and 0x0F].code
        }
    /**
     * Both letter cases decode, and any other character code maps to -1.
     */
    val HEX_DIGIT_VALUES_LONG: LongArray =
        LongArray(256) { index ->
            val digit: Int? =
                when (index.toChar()) {
                    in '0'..'9' -> index - '0'.code
                    in 'a'..'f' -> index - 'a'.code + 0xA
                    in 'A'..'F' -> index - 'A'.code + 0xA
                    else -> null
                }
            digit?.toLong() ?: -1L
        }
}
