package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal suspend fun TrashSelectionControllerImpl.selectedSnapshot(appContext: Context): List<TrashItem> {
    val capture = active
    // The mode and keys are read before the lock, so changes made while items load are not
    // reflected.
    val keys = (if (capture) excludedItems else selectedItems).toSet()
    return mutex.withLock {
        val items = withContext(Dispatchers.IO) { StorageUtils.loadAll(appContext) }
        _tags = items.mapTo(hashSetOf()) { it.trashPathData.key() }
        // Selections are pruned to keys that still exist.
        selectedItems.retainAll(_tags)
        excludedItems.retainAll(_tags)
        when {
            // In active mode every item except the excluded ones is returned.
            capture -> if (keys.isEmpty()) items else items.filter { it.trashPathData.key() !in keys }
            keys.isEmpty() -> emptyList()
            else -> items.filter { it.trashPathData.key() in keys }
        }
    }
}
