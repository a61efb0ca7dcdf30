package unnamed

/**
 * Implements immutable [Map.Entry]. Behaves like a regular [Map.Entry],
 * but setting its value always fails.
 */
internal open class ImmutableEntry<out K, out V>(
    final override val key: K,
    override val value: V
) : Map.Entry<K, V> {
    /**
     * Equal to any Map.Entry with the same key and value. A null key or value hashes as 0.
     */
    final override fun equals(other: Any?): Boolean = other is Map.Entry<*, *> && other.key == key && other.value == value
    final override fun hashCode(): Int = (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    final override fun toString(): String = "$key=$value"
}
