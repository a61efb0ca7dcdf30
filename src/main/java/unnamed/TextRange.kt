/*
 * describe unpacks a Long range: start from the upper 32 bits, end from the lower 32, so (3 shl
 * 32) or 7 gives 3 and 7.
 */
package unnamed

class TextRange {
    companion object {
        val ZERO: Long = TextRangeUtil.packRange(0, 0)

        public fun describe(l: Long): String {
            val sb = StringBuilder("TextRange(")
            sb.append((l shr 32).toInt())
            sb.append(", ")
            return StringBuilderUtil.appendAndBuild(sb, (l and 0xffffffffL).toInt(), ')')
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is TextRange && 0L == 0L
    }

    override fun hashCode(): Int {
        return 0L.hashCode()
    }

    override fun toString(): String {
        return describe(0L)
    }
}
