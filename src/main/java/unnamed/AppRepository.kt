package unnamed

import android.content.ContentResolver
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/** Which MediaStore rows a fetch skips: the first [offset] paths. */
class MediaQuery(val offset: Int)

/**
 * Paths of the screenshots MediaStore knows: images whose path lies in a Screenshots folder, newest
 * first.
 */
class AppRepository {
    fun fetch(resolver: ContentResolver, scope: CoroutineScope, query: MediaQuery): List<String> {
        val paths = ArrayList<String>()
        @Suppress("DEPRECATION")
        val column = MediaStore.Images.Media.DATA
        resolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(column),
            "$column LIKE ?", arrayOf("%Screenshot%"),
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            val index = cursor.getColumnIndexOrThrow(column)
            while (cursor.moveToNext()) {
                scope.ensureActive()
                cursor.getString(index)?.let { paths.add(it) }
            }
        }
        return paths.drop(query.offset)
    }
}
