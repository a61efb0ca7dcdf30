/*
 * Deletes a trashed path, either a plain filesystem path or a document URI, and reports DELETED,
 * MISSING or FAILED, re-checking the path status when deletion does not succeed.
 */
package unnamed

import android.content.Context
import java.io.File
import java.util.concurrent.CancellationException

internal object ResourceCleaner {

    @JvmStatic
    fun clean(cacheItem: TrashItem, context: Context): CleanResult {
        val original = cacheItem.trashPathData
        val before = resolveStatus(original, context)

        if (before == PathStatus.MISSING) {
            return CleanResult.MISSING
        }

        // Cancellation is rethrown so coroutine cancellation propagates; any other exception
        // counts as a failed delete.
        val deleted = try {
            when (original) {
                is StringPath -> {
                    val file = File(original.path)
                    if (file.exists()) {
                        file.deleteTree()
                    } else {
                        false
                    }
                }

                is DocumentFilePath -> {
                    // Without a cached document, one is built from the stored URI and the given
                    // context.
                    val document = original.file ?: UriDocument(null).also {
                        it.context = context
                        it.uri = original.uri
                    }
                    document.canRead() && document.isDirectory() && document.delete()
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }

        if (deleted) {
            return CleanResult.DELETED
        }

        // A failed delete still reports MISSING if the path is gone afterwards.
        val statusAfterDelete = resolveStatus(original, context)
        return if (statusAfterDelete == PathStatus.MISSING) {
            CleanResult.MISSING
        } else {
            CleanResult.FAILED
        }
    }
}
