/*
 * Image memory cache that forwards each stored bitmap to the delegate with a size from
 * ListFactory.sizeOf; get returns null for every key and trimMemory does nothing.
 */
package unnamed

import android.graphics.Bitmap
import coil.memory.MemoryCache

class BitmapMemoryCache(private val delegate: MemoryCacheDelegate) : ImageMemoryCache {

    override fun trimMemory(level: Int) {}

    override fun get(key: MemoryCache.Key) = null

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, map: Map<String, Any>) {
        val size = ListFactory.sizeOf(bitmap)
        delegate.set(key, bitmap, map, size)
    }
}
