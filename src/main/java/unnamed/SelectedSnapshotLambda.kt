/*
 * Resolves the trash items currently selected: under mutex it reloads items on the IO dispatcher,
 * prunes stored keys whose paths are gone, then filters by path.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal suspend fun TrashSelectionManager.getSelectedItems(appContext: Context): List<TrashItem> {
    val capture = active
    // When active, the keys are exclusions from an all-items selection, and an empty set then
    // returns every item.
    val keys = (if (capture) excludedItems else selectedItems).toSet()
    return mutex.withLock {
        val items = withContext(Dispatchers.IO) { TrashDeleter.getTrashItems(appContext) }
        tags = items.mapTo(hashSetOf()) { it.trashPathData.asString() }
        selectedItems.retainAll(tags)
        excludedItems.retainAll(tags)
        when {
            capture -> if (keys.isEmpty()) items else items.filter { it.trashPathData.asString() !in keys }
            keys.isEmpty() -> emptyList()
            else -> items.filter { it.trashPathData.asString() in keys }
        }
    }
}
