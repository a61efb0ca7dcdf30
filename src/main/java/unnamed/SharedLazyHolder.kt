/*
 * Holds one shared lazy value that LazyFactory builds from NullSupplier.
 */
package unnamed

object SharedLazyHolder {
    val lazyInstance = LazyFactory.create(NullSupplier)
}
