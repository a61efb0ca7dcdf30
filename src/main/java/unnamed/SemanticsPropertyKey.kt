package unnamed

/**
 * A key for a semantics property.
 *
 * @param [name] Used as a readable identification of this key.
 * @param [merge] A function that merges two values of this key into one.
 */
class SemanticsPropertyKey<T>(
    val name: String,
    val merge: (T, T) -> T,
) {
    /** Returns a string representation of the object. */
    override fun toString(): String = "SemanticsPropertyKey: $name"
}
