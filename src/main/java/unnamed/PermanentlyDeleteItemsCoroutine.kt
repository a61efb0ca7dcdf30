/*
 * Permanently deletes trash items on the IO dispatcher while holding TrashDeleter's shared mutex,
 * so concurrent deletions never interleave. Items are deduplicated by trash path and deleted in
 * batches of at most 128. The per-batch results are then merged into one TrashMutationResult.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal suspend fun permanentlyDeleteItemsAndAwait(
    items: kotlin.collections.List<TrashItem>,
    appContext: Context,
): TrashMutationResult = withContext(Dispatchers.IO) {
    TrashDeleter.mutex.withLock {
        // The first item for each trash path is kept.
        val distinctItems = items.distinctBy { item -> item.trashPathData.asString() }
        // For example, 300 distinct items give batches of 128, 128 and 44.
        val committed = distinctItems.chunked(128).map { batch ->
            TrashDeleter.deleteBatch(appContext.applicationContext, batch)
        }
        TrashMutationResult(
            committedItems = committed.flatMap { result -> result.committed },
            missingMediaKeys = committed.flatMap { result -> result.missingKeys.toList() }.toSet(),
        )
    }
}
