package unnamed

import java.io.Serializable

/**
 * A 128-bit UUID value made of [mostSigBits] and [leastSigBits].
 */
public class UUID2
/** Creates a new instance of UUID from the given [mostSigBits] and [leastSigBits]. */
public constructor(
    /** The most significant 64 bits of this UUID's 128 bit value. */
    @JvmField
    public val mostSigBits: Long,
    /** The least significant 64 bits of this UUID's 128 bit value. */
    @JvmField
    public val leastSigBits: Long,
) : Comparable<UUID2>,
    Serializable {
    /**
     * Compares this UUID with another one.
     * The MSBs are compared as unsigned values and where they are equal the LSBs are compared.
     *
     * @param other The `UUID2` to compare to this instance.
     * @return a negative integer, zero, or a positive integer as this instance is
     * less than, equal to, or greater than the given UUID.
     */
    public override operator fun compareTo(other: UUID2): Int =
        if (mostSigBits != other.mostSigBits) {
            // The comparison is unsigned, so a half with its top bit set sorts after one without,
            // unlike Long.compareTo.
            java.lang.Long.compareUnsigned(mostSigBits, other.mostSigBits)
        } else {
            java.lang.Long.compareUnsigned(leastSigBits, other.leastSigBits)
        }

    /**
     * Returns true only if the compared object is a [UUID2] with the exact
     * same [mostSigBits] and [leastSigBits].
     */
    public override fun equals(other: Any?): Boolean =
        if (this === other) {
            true
        } else if (other !is UUID2) {
            false
        } else {
            (other.mostSigBits == mostSigBits && other.leastSigBits == leastSigBits)
        }

    public override fun hashCode(): Int {
        // Long.hashCode folds the halves again. Swapping mostSigBits and leastSigBits gives the
        // same hash.
        val hilo = mostSigBits xor leastSigBits
        return hilo.hashCode()
    }

    public override fun toString(): String {
        // 36 bytes: hex groups of 8, 4, 4, 4 and 12 digits, with hyphens at 8, 13, 18 and 23.
        val zeroBuffer = ByteArray(36)
        Assertions.writeHexBytes(mostSigBits, zeroBuffer, 0, 0, 4)
        zeroBuffer[8] = '-'.code.toByte()
        Assertions.writeHexBytes(mostSigBits, zeroBuffer, 9, 4, 6)
        zeroBuffer[13] = '-'.code.toByte()
        Assertions.writeHexBytes(mostSigBits, zeroBuffer, 14, 6, 8)
        zeroBuffer[18] = '-'.code.toByte()
        // The last two groups, of 4 and 12 digits, come from leastSigBits.
        Assertions.writeHexBytes(leastSigBits, zeroBuffer, 19, 0, 2)
        zeroBuffer[23] = '-'.code.toByte()
        Assertions.writeHexBytes(leastSigBits, zeroBuffer, 24, 2, 8)
        return StringDecoding.decodeBytes(zeroBuffer)
    }

    public companion object {
        /** Static nil instance of UUID. */
        @JvmField
        public val NIL: UUID2 = UUID2(0L, 0L)
    }
}
