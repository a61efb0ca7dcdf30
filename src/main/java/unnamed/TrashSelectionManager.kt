package unnamed

import android.content.Context

class TrashSelectionManager {

    val selectedItems: MutableSet<String> = LinkedHashSet()
    val excludedItems: MutableSet<String> = LinkedHashSet()

    private val mutex = CoroutineMutex()

    /**
     * When active, every item counts as included except those in excludedItems; otherwise only
     * those in selectedItems count.
     */
    var active: Boolean = false
        private set
    var tags: Set<String> = emptySet()

    fun toggleSelection(item: TrashItem) {
        val path = item.trashPathData.path
        if (active) {
            // add returns false when the path is already present, so a second toggle removes it.
            if (!excludedItems.add(path)) excludedItems.remove(path)
        } else {
            if (!selectedItems.add(path)) selectedItems.remove(path)
        }
    }

    fun isIncluded(item: TrashItem): Boolean {
        val path = item.trashPathData.path
        return if (active) !excludedItems.contains(path) else selectedItems.contains(path)
    }

    suspend fun deleteItems(context: Context, items: List<TrashItem>) {
        // An empty list only clears the selections; active is left unchanged.
        if (items.isEmpty()) {
            withContext(AppScopes.dispatcher) {
                selectedItems.clear()
                excludedItems.clear()
            }
            return
        }
        // Files are deleted on a background dispatcher before the in-memory state is updated.
        withContext(Dispatchers3.e) { items.fastForEach { TrashCache.deleteFile(context, it) } }
        withContext(AppScopes.dispatcher) {
            TrashCache.deleteItemsFromMemory(items)
            selectedItems.clear()
            excludedItems.clear()
            active = false
        }
    }

    suspend fun processTrash(context: Context): Int {
        // Serializes concurrent processTrash calls.
        mutex.withLock {
            val dbItems = withContext(Dispatchers3.e) {
                TrashKeysLoader(this@TrashSelectionManager, context).load()
            }
            return withContext(AppScopes.dispatcher.immediate) {
                SelectedCountCalculation(this@TrashSelectionManager, dbItems).count()
            }
        }
    }

    fun setActive(set: Boolean): Int {
        active = set
        selectedItems.clear()
        excludedItems.clear()
        // In active mode the count starts at tags.size, since everything is included; otherwise it
        // starts at 0.
        return if (set) tags.size else 0
    }

}
