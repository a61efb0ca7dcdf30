/*
 * Counts selected items after narrowing the selection's sets to the given ids. In active mode the
 * count is all tags minus exclusions; otherwise it is the explicit selections.
 */
package unnamed

internal class SelectedCountCalculation(
    private val selection: TrashSelectionManager,
    private val selectedIds: Set<String>,
) {
    operator fun invoke(): Int {
        selection.tags = selectedIds

        val selected = selection.selectedItems
        selected.retainAll(selectedIds)

        val excluded = selection.excludedItems
        excluded.retainAll(selectedIds)

        // Example: with tags {a,b,c} and exclusions {b,x} narrowed to {b}, active mode gives 3 - 1
        // = 2.
        return if (selection.active) {
            selection.tags.size - excluded.size
        } else {
            selected.size
        }
    }
}
