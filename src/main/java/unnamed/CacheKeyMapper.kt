/*
 * Maps each keyed entry to the cache key that CacheKey.of builds from the entry's key, and
 * INSTANCE shares one mapper.
 */
package unnamed

class CacheKeyMapper : Function1<KeyedEntry, Any?> {
    override fun invoke(data: KeyedEntry): Any? {
        CacheKey.DEFAULT
        return CacheKey.of(data.key)
    }

    companion object {
        @JvmField
        val INSTANCE: CacheKeyMapper = CacheKeyMapper()
    }
}
