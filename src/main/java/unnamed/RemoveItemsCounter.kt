/*
 * Suspend function object that deactivates the manager and returns the Int from setActive(false).
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class RemoveItemsCounter(
    val manager: TrashSelectionManager
) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int {
        return manager.setActive(false)
    }
}
