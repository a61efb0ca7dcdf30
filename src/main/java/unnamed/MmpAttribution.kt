/*
 * A stateless value type: every instance equals every other and prints a fixed text, and the class
 * offers a shared set of source names.
 */
package unnamed

class MmpAttribution {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MmpAttribution) return false
        // It has no fields, so any two instances are equal.
        return true
    }

    // All instances share one hash code, consistent with equals.
    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String =
        "GarneNoMmpAttribution(provider=null, mediaSource=null, isAttributed=false, params=null)"

    companion object {
        @JvmField
        val ORGANIC_SOURCES: Set<String> = setOf("organic", "unknown", "unattributed")
    }
}
