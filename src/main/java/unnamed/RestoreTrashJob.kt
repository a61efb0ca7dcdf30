/*
 * Passes the given items to the selection manager's deleteItems, then refreshes the list, reloads
 * trash, leaves selection mode and shows the empty state if nothing remains.
 */
package unnamed

import android.content.Context

class RestoreTrashJob(
    private val fragment: TrashFragment,
    private val items: List<TrashItem>,
    private val context: Context
) {
    suspend fun run() {
        try {
            fragment.viewModel.selectionManager.deleteItems(context, items)
            fragment.adapter?.refresh()
            fragment.viewModel.reloadTrash()
            fragment.setSelectionMode(false)
            if (fragment.adapter?.itemCount == 0) fragment.updateEmptyState(fragment.safeContext)
        } finally {
            fragment.isRestoring = false
        }
    }
}
