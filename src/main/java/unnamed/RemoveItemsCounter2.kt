/*
 * Returns the Int produced by refreshing the controller's selection with the flag false.
 */
package unnamed

class RemoveItemsCounter2(private val controller: TrashSelectionManager) {
    fun invoke(): Int = controller.refreshSelection(false)
}
