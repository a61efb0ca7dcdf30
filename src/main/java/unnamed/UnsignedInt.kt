/*
 * Wraps an Int whose bits are read as unsigned for ordering and printing, while equality and
 * hashing use the raw value.
 */
package unnamed

class UnsignedInt(val value: Int) : Comparable<UnsignedInt> {
    /**
     * Value -1 sorts above 1 and prints as 4294967295.
     */
    override fun compareTo(other: UnsignedInt) =
        java.lang.Integer.compareUnsigned(this.value, other.value)

    override fun equals(other: Any?): Boolean =
        other is UnsignedInt && this.value == other.value

    override fun hashCode(): Int =
        Integer.hashCode(value)

    override fun toString(): String =
        java.lang.Integer.toUnsignedString(value)
}
