package unnamed

import android.graphics.Bitmap
import coil.memory.MemoryCache

/**
 * An in-memory cache of [Bitmap]s keyed by [MemoryCache.Key].
 */
interface ImageMemoryCache {

    /** Get the cached image for [key]. */
    operator fun get(key: MemoryCache.Key): MemoryCache.Value?

    /** Set the cached image for [key].*/
    operator fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any?>)

    /** Trims the cache for the given memory [level]. */
    fun trimMemory(level: Int)
}
