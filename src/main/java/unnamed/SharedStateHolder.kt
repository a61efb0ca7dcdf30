/*
 * Holds one mutable, process-wide DiskCacheEntry reference, which is null until something assigns
 * it.
 */
package unnamed

object SharedStateHolder {
    @JvmField
    var current: DiskCacheEntry? = null
}
