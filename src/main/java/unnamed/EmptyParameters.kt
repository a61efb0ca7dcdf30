/*
 * A shared, empty, case-insensitive set of string values that is equal to any StringValues
 * reporting itself empty.
 */
package unnamed

public object EmptyParameters : StringValues {
    override fun entries(): Set<Map.Entry<String, List<String>>> = EmptySetObj.items

    override fun isCaseInsensitive(): Boolean = true

    /**
     * Equality depends only on emptiness, so any empty StringValues matches whatever its case
     * rule.
     */
    override fun equals(other: Any?): Boolean {
        return other is StringValues && other.isEmpty()
    }

    override fun isEmpty(): Boolean = true

    override fun toString(): String = "Parameters ${EmptySetObj.items}"
}
