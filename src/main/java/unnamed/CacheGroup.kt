package unnamed

/**
 * A set of identical images: the one kept (original) and its copies.
 */
class CacheGroup(
    var original: CacheEntry?,
    val duplicates: MutableList<CacheEntry>,
)
