/*
 * Tracks picked trash items by path string in two modes: normally the paths in selectedItems are
 * included, and while active every path is included except those in excludedItems. Deletion and
 * recounting load or restore on IO and change the sets on Main.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class TrashSelectionManager {

    val selectedItems: MutableSet<String> = LinkedHashSet()
    val excludedItems: MutableSet<String> = LinkedHashSet()

    internal val mutex = Mutex()

    var active: Boolean = false
        private set
    var tags: Set<String> = emptySet()

    fun toggleSelection(item: TrashItem) {
        val path = item.trashPathData.asString()
        if (active) {
            // A failed add means the path was already present, so a second toggle removes it.
            if (!excludedItems.add(path)) excludedItems.remove(path)
        } else {
            if (!selectedItems.add(path)) selectedItems.remove(path)
        }
    }

    fun isIncluded(item: TrashItem): Boolean {
        val path = item.trashPathData.asString()
        return if (active) !excludedItems.contains(path) else selectedItems.contains(path)
    }

    suspend fun deleteItems(context: Context, items: List<TrashItem>) {
        // With no items nothing is restored, but both sets are still cleared and active is left
        // unchanged.
        if (items.isEmpty()) {
            withContext(Dispatchers.Main) {
                selectedItems.clear()
                excludedItems.clear()
            }
            return
        }
        // The items leave the trash (put back under their names, which also drops them from the
        // stored list) on a background dispatcher before the in-memory state is updated.
        withContext(Dispatchers.IO) { TrashDeleter.restore(context, items) }
        withContext(Dispatchers.Main) {
            selectedItems.clear()
            excludedItems.clear()
            active = false
        }
    }

    suspend fun processTrash(context: Context): Int {
        // The mutex keeps recount runs from overlapping; keys load on IO and
        // SelectedCountCalculation runs on Main.
        mutex.withLock {
            val dbItems = withContext(Dispatchers.IO) {
                loadTrashKeys(context)
            }
            return withContext(Dispatchers.Main.immediate) {
                SelectedCountCalculation(this@TrashSelectionManager, dbItems)()
            }
        }
    }

    fun setActive(set: Boolean): Int {
        // Switching mode always empties both sets; activating returns tags.size, so 7 tags gives
        // 7, and deactivating returns 0.
        active = set
        selectedItems.clear()
        excludedItems.clear()
        return if (set) tags.size else 0
    }

}
