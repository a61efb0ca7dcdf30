package unnamed

import kotlin.Long

@JvmInline
public value class PackedIntPair internal constructor(public val packedValue: Long) {

    public companion object {
        /** A [PackedIntPair] object representing the pair (0, 0). */
        public val ZERO: PackedIntPair = PackedIntPair(IntPacker.pack(0, 0))
    }

    /** Returns a string representation of this integer pair. */
    public override fun toString(): String {
        // The high 32 bits are the first value and the low 32 bits the second. For example,
        // 0x0000000100000002 prints "(1, 2)". A low half of 0xFFFFFFFF prints -1.
        return "(${(packedValue shr 32).toInt()}, ${(packedValue and 0xFFFFFFFFL).toInt()})"
    }
}
