package unnamed

import android.graphics.BitmapFactory
import java.io.File

/**
 * Accepts the paths of screenshots: a Screenshots folder or a screenshot file name. Only those two
 * names count, so a folder higher up (e.g. a "Screenshots backup" holding DCIM) lets no photo in.
 */
class PathFilter {
    fun accepts(path: String): Boolean {
        val file = File(path)
        return file.name.contains("screenshot", ignoreCase = true) ||
            file.parentFile?.name?.contains("screenshot", ignoreCase = true) == true
    }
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
