/*
 * Holds one page of items with the offset of the page it came from, kept both as a one-element
 * array and as a hint.
 */
package unnamed

public class TransformablePage<T : Any> public constructor(
    originalPageOffset: Int,
    public val data: List<T>,
) {
    public val originalPageOffsets: IntArray = intArrayOf(originalPageOffset)
    public val hintOriginalPageOffset: Int = originalPageOffset

    /**
     * Compares the offset array by content, since arrays otherwise compare by identity.
     */
    override fun equals(other: Any?): Boolean =
        other === this ||
            other is TransformablePage<*> &&
            originalPageOffsets.contentEquals(other.originalPageOffsets) &&
            data == other.data &&
            hintOriginalPageOffset == other.hintOriginalPageOffset

    /**
     * Combines the three fields with multiplier 31, hashing the array by content so equal pages
     * hash alike.
     */
    override fun hashCode(): Int =
        31 * (31 * (
            31 * originalPageOffsets.contentHashCode() + data.hashCode()) +
            hintOriginalPageOffset)

    override fun toString(): String =
        "TransformablePage(" +
            "originalPageOffsets=${originalPageOffsets.contentToString()}, " +
            "data=$data, " +
            "hintOriginalPageOffset=$hintOriginalPageOffset, " +
            "hintOriginalIndices=null)"

    /**
     * EMPTY is one shared page with offset 0 and no data.
     */
    public companion object {
        @JvmField
        public val EMPTY: TransformablePage<out Any> = TransformablePage<Any>(0, emptyList())
    }
}
