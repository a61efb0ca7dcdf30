/*
 * Packs a text unit into one Long. The low 32 bits hold the float value and the next byte selects
 * unspecified, sp or em.
 */
package unnamed

inline class PackedTextUnit(
    val packedValue: Long
) {
    /**
     * Bits 32 to 39 index KINDS; 0x1_3F800000 gives index 1 (sp) and value 1.0, and an index above
     * 2 throws.
     */
    val kind: TextUnitKind
        get() = KINDS[((packedValue and 0xff00000000L) ushr 32).toInt()]

    val value: Float
        get() = Float.fromBits((packedValue and 0xffffffffL).toInt())

    override fun toString(): String = when (kind) {
        TextUnitKind(0L) -> "Unspecified"
        TextUnitKind(4294967296L) -> value.toString() + ".sp"
        TextUnitKind(8589934592L) -> value.toString() + ".em"
        else -> "Invalid"
    }

    companion object {
        // Unit kinds indexed by the byte above the low 32 value bits
        val KINDS = arrayOf(TextUnitKind(0L), TextUnitKind(4294967296L), TextUnitKind(8589934592L))
        val UNSPECIFIED = TextUnitPacking.pack(0L, Float.NaN)
    }
}
