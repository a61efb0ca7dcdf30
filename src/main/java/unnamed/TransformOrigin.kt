package unnamed

/**
 * Packs two Float bit patterns into one Long: the first in the high 32 bits, the second in the low
 * 32.
 */
@kotlin.jvm.JvmInline
value class TransformOrigin (public val packedValue: Long) {
    /** Returns the value of this TransformOrigin as a readable String. */
    override fun toString(): String = "TransformOrigin(packedValue=$packedValue)"

    companion object {
        /**
         * Returns a TransformOrigin whose two packed fractions are both 0.5.
         */
        public val Center: TransformOrigin = TransformOrigin(
            (0.5f.toBits().toLong() shl 32) or (0.5f.toBits().toLong() and 0xffffffffL)
        )
    }
}
