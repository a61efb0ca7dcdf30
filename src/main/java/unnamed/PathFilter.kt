package unnamed

import android.graphics.BitmapFactory
import java.io.File

/** Accepts the paths of screenshots: a Screenshots folder or a screenshot file name. */
class PathFilter {
    fun accepts(path: String): Boolean = path.contains("screenshot", ignoreCase = true)
}

/**
 * The list entry of a screenshot: null when the filter rejects the path or the file is no
 * readable image.
 */
fun loadCacheEntry(path: String, source: PathFilter): CacheEntry? {
    if (!source.accepts(path)) return null
    val file = File(path)
    if (!file.isFile || file.length() <= 0L) return null
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(path, bounds)
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
    return CacheEntry(path, file.length())
}
