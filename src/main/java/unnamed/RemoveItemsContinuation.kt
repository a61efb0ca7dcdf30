/*
 * Gathers the items' trash paths into a set, dropping duplicates, and deletes them through
 * TrashDeleter.deleteFiles while holding TrashDeleter.lock. An empty list returns without taking
 * the lock.
 */
package unnamed

import android.content.Context
import java.util.HashSet

private class RemoveItemsContinuation(
    private val items: List<TrashItem>,
    private val context: Context,
) {
    operator fun invoke() {
        if (items.isEmpty()) return

        synchronized(TrashDeleter.lock) {
            items.mapTo(HashSet()) {
                it.trashPathData.path()
            }.let {
                TrashDeleter.deleteFiles(context, it)
            }
        }
    }
}
