package unnamed

class MmpAttribution {
    /**
     * Every MmpAttribution equals every other, since there is no state to compare.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MmpAttribution) return false
        return true
    }

    // Hashing is not supported; this always throws.
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String =
        "GarneNoMmpAttribution(provider=null, mediaSource=null, isAttributed=false, params=null)"

    companion object {
        @JvmField
        val ORGANIC_SOURCES: Set<String> = setOf("organic", "unknown", "unattributed")
    }
}
