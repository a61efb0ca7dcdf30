package unnamed

class LineIndent(@JvmField val firstLine: Long, @JvmField val restLine: Long) {

    /**
     * Returns whether both [LineIndent] are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LineIndent) return false

        // Both indents must match under rawEquals for two instances to be equal.
        if (!firstLine.rawEquals(other.firstLine)) return false
        if (!restLine.rawEquals(other.restLine)) return false

        return true
    }

    /**
     * Returns the hash code for this LineIndent.
     */
    override fun hashCode(): Int {
        var result = firstLine.hashCode()
        // Standard 31-multiplier combination: hash is 31 * hash(firstLine) + hash(restLine).
        result = 31 * result + restLine.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextIndent(firstLine=${firstLine.describe()}, restLine=${restLine.describe()})"
    }

    companion object {
        /**
         * LineIndent configuration that does not provide any indent.
         */
        @JvmField
        val DEFAULT = LineIndent(firstLine = 0.sp, restLine = 0.sp)
    }
}
