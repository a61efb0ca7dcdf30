/*
 * A cache policy compared by value that creates a SizedCacheSpec from its size limit and easing.
 * It does not use the converter argument.
 */
package unnamed

public class SizedCachePolicy<T>(
    val maxSize: Int = 300,
    val policy: Easing = CornerDefaults.defaultRadius,
) : CachePolicy<T> {
    override fun create(t: TwoWayConverter<T>): CacheSpec = SizedCacheSpec(maxSize, policy)

    override fun equals(other: Any?): Boolean {
        if (other is SizedCachePolicy<*>) {
            if (other.maxSize == maxSize && other.policy == policy) {
                return true
            }
        }
        return false
    }

    /**
     * Uses the same two fields as equals, so equal policies hash equally. For example, maxSize 300
     * adds 9300 before the final multiplication by 31.
     */
    override fun hashCode(): Int = (policy.hashCode() + maxSize * 31) * 31
}
