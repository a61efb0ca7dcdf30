/*
 * Mutable counter compared and hashed by count alone, so changing count while it is a HashSet
 * element or HashMap key breaks lookups.
 */
package unnamed

class DeltaCounter {
    var count = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeltaCounter) return false

        return count == other.count
    }

    override fun hashCode(): Int {
        return count
    }

    override fun toString(): String {
        return "DeltaCounter(count=$count)"
    }
}
