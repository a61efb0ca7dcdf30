/*
 * Collects the view model's screen states into a TrashStateCollector.
 */
package unnamed

class TrashStateObserver(private val fragment: TrashFragment) {
    suspend fun run() {
        fragment.viewModel.stateFlow.collect(TrashStateCollector(fragment))
    }
}
