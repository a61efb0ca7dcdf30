/*
 * Holds a CacheStore built from the config's source and the given scope.
 */
package unnamed

class CacheHolder<T>(
    hasTransformParams: CacheScope,
    val config: ProviderBundle<T>
) {
    val cache = CacheStore<T>(config.source, hasTransformParams)
}
