/*
 * Collects the view model's trash items into a TrashItemsCollector.
 */
package unnamed

class TrashItemsObserver(private val fragment: TrashFragment) {
    suspend fun run() {
        fragment.viewModel.items.collect(TrashItemsCollector(fragment))
    }
}
