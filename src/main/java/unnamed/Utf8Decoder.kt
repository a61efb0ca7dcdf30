/*
 * Decodes a byte range as UTF-8 into a char array sized to the range length, which always suffices
 * because every step consumes at least as many bytes as it writes chars. The sign-extended high
 * bits of the lead byte select ASCII, two-, three- or four-byte handling. Continuation bytes must
 * match 10xxxxxx. Truncated or broken sequences emit one U+FFFD and skip only the lead and the
 * valid continuation bytes before the break, so the breaking byte is retried as a lead.
 */
package unnamed

/**
 * Decodes the UTF-8 bytes of [data] between [beginIndex] and [endIndex].
 * Malformed or incomplete sequences are replaced by U+FFFD.
 */
fun dateFormatter(data: ByteArray, beginIndex: Int, endIndex: Int): String {
    val count = data.size
    // The range is half-open; beginIndex equal to endIndex returns an empty string.
    if (beginIndex < 0 || endIndex > count || beginIndex > endIndex) {
        throw IndexOutOfBoundsException("size=$count beginIndex=$beginIndex endIndex=$endIndex")
    }

    val chars = CharArray(endIndex - beginIndex)
    var i = beginIndex
    var j = 0

    while (i < endIndex) {
        val b0 = data[i]
        // Bytes are signed, so a non-negative byte is 0x00..0x7F.
        if (b0 >= 0) {
            chars[j++] = b0.toInt().toChar()
            i++

            // Copy the following ASCII run directly
            while (i < endIndex) {
                val b = data[i]
                if (b < 0) break
                i++
                chars[j++] = b.toInt().toChar()
            }
            continue
        }

        // 0xC0..0xDF shifted right by 5 give -2; e.g. 0xC3 is -61, and -61 shr 5 is -2.
        if ((b0.toInt() shr 5) == -2) {
            // Two-byte sequence
            val i2 = i + 1
            if (endIndex <= i2) {
                chars[j++] = '\ufffd'
                i += 1
                continue
            }
            val b1 = data[i2]
            if ((b1.toInt() and 0xC0) != 0x80) {
                chars[j++] = '\ufffd'
                i += 1
                continue
            }

            // Example: C3 A9 gives 0xFFFFF0C0 xor 0xFFFFF029, which is 0xE9.
            val c = (b0.toInt() shl 6) xor (b1.toInt() xor 0xF80)
            // Results below 0x80 are overlong, e.g. C1 81 decodes to 0x41 and is rejected.
            if (c < 0x80) {
                chars[j++] = '\ufffd'
            } else {
                chars[j++] = c.toChar()
            }
            i += 2
        } else if ((b0.toInt() shr 4) == -2) {
            // Three-byte sequence
            if (endIndex <= i + 2) {
                chars[j++] = '\ufffd'
                // The second byte is skipped only when it is a valid continuation.
                i += if (endIndex > i + 1 && (data[i + 1].toInt() and 0xC0) == 0x80) 2 else 1
                continue
            }

            val b1 = data[i + 1]
            if ((b1.toInt() and 0xC0) != 0x80) {
                chars[j++] = '\ufffd'
                i += 1
                continue
            }

            val b2 = data[i + 2]
            if ((b2.toInt() and 0xC0) != 0x80) {
                chars[j++] = '\ufffd'
                i += 2
                continue
            }

            // Example: E2 82 AC decodes to 0x20AC.
            val c = (b0.toInt() shl 12) xor (b2.toInt() xor 0xFFFE1F80.toInt() xor (b1.toInt() shl 6))
            // Results below 0x800 are overlong, and 0xD800..0xDFFF are surrogates, which are
            // rejected as well.
            if (c < 0x800) {
                chars[j++] = '\ufffd'
            } else if (c < 0xD800 || c >= 0xE000) {
                chars[j++] = c.toChar()
            } else {
                chars[j++] = '\ufffd'
            }
            i += 3
        } else if ((b0.toInt() shr 3) != -2) {
            chars[j++] = '\ufffd'
            i++
        } else {
            // Four-byte sequence
            if (endIndex <= i + 3) {
                chars[j++] = '\ufffd'
                // Skips the lead plus the valid continuation bytes before the end or a break, at
                // most three bytes.
                i += if (endIndex <= i + 1 || (data[i + 1].toInt() and 0xC0) != 0x80) {
                    1
                } else if (endIndex <= i + 2 || (data[i + 2].toInt() and 0xC0) != 0x80) {
                    2
                } else {
                    3
                }
                continue
            }

            val b1 = data[i + 1]
            if ((b1.toInt() and 0xC0) != 0x80) {
                chars[j++] = '\ufffd'
                i += 1
                continue
            }

            val b2 = data[i + 2]
            if ((b2.toInt() and 0xC0) != 0x80) {
                chars[j++] = '\ufffd'
                i += 2
                continue
            }

            val b3 = data[i + 3]
            if ((b3.toInt() and 0xC0) != 0x80) {
                chars[j++] = '\ufffd'
                i += 3
                continue
            }

            val codePoint =
                (b0.toInt() shl 18) xor (b3.toInt() xor 0x381F80 xor (b2.toInt() shl 6) xor (b1.toInt() shl 12))
            // Leads F5..F7, or F4 followed by 90 or higher, exceed U+10FFFF; e.g. F4 90 80 80
            // gives 0x110000.
            if (codePoint > 0x10FFFF) {
                chars[j++] = '\ufffd'
            } else if (codePoint in 0xD800 until 0xE000) {
                chars[j++] = '\ufffd'
            } else if (codePoint >= 0x10000) {
                if (codePoint != 0xFFFD) {
                    // Split into a surrogate pair
                    chars[j++] = ((codePoint ushr 10) + 0xD7C0).toChar()
                    // Example: U+1F600 gives 0x7D + 0xD7C0 = 0xD83D, then 0x200 + 0xDC00 = 0xDE00.
                    chars[j++] = ((codePoint and 0x3FF) + 0xDC00).toChar()
                } else {
                    chars[j++] = '\ufffd'
                }
            } else {
                // Four-byte forms below 0x10000 are overlong.
                chars[j++] = '\ufffd'
            }
            i += 4
        }
    }

    // Only the first j chars were written; multi-byte input leaves the tail of the array unused.
    return String(chars, 0, j)
}
