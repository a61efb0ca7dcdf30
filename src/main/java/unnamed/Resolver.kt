package unnamed

/**
 * resolve may return null, so callers must handle a missing result.
 */
interface Resolver<T, V> {
    fun resolve(t: T, u: ResolverContext): V?
}
