/*
 * Indexes spans by start position, giving each an offset equal to the summed lengths of earlier
 * spans in list order. resizeEntry changes one entry's length and shifts the other entries at or
 * beyond its old offset by the difference.
 */
package unnamed

internal class OffsetIndex(
    val items: ArrayList<TypedSpan>,
    val startIndex: Int,
) {
    var lastOffset = 0

    init {
        if (startIndex < 0) {
            preconditionFailed("Invalid start index")
        }
    }

    val offsets = ArrayList<Any>()

    /**
     * Example: spans [0,3) and [5,9) give key 0 with offset 0, length 3, and key 5 with offset 3,
     * length 4.
     */
    val entries = IntObjectTable<SpanEntry>().apply {
        var offset = 0

        items.forEachIndexed { position, item ->
            val key = item.start
            val length = item.end - item.start

            put(key, SpanEntry(position, offset, length))

            offset += length
        }
    }

    val flow = LazyValue(OffsetIndexInitializer(this))

    fun resizeEntry(position: Int, onIndexChangeEnd: Int): Boolean {
        val entries = entries
        // The argument is used as a table key, that is a span start; an unknown key returns false
        // with nothing changed.
        val entry = entries.get(position) ?: return false

        val oldOffset = entry.offset
        val diffInOffset = onIndexChangeEnd - entry.length
        entry.length = onIndexChangeEnd

        // Example: resizing key 0 from 3 to 5 gives a difference of 2, moving key 5 from offset 3
        // to 5.
        if (diffInOffset == 0) return true

        val values = entries.values
        val metadata = entries.metadata
        val lastGroup = metadata.size - 2

        // Walk every occupied slot of the hash table, eight slots per metadata word.
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // Skips groups whose bytes are all empty or deleted; a byte below 128 marks an
                // occupied slot.
                if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    // Earlier groups scan 8 slots, the last group 7, and the walk ends after it.
                    val count = 8 - ((group - lastGroup).inv() ushr 31)

                    for (slot in 0 until count) {
                        if ((slots and 0xffL) < 128L) {
                            val other = values[(group shl 3) + slot] as SpanEntry

                            val offset = other.offset
                            if (offset >= oldOffset && other !== entry) {
                                val newOffset = offset + diffInOffset
                                if (newOffset >= 0) {
                                    other.offset = newOffset
                                }
                            }
                        }
                        slots = slots shr 8
                    }
                    if (count != 8) return true
                }
                if (group == lastGroup) return true
                group++
            }
        }

        return true
    }
}
