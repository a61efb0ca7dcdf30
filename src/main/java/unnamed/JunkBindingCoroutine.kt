/*
 * Collects the fragment's view-model events with JunkStateCollector until the flow ends or the
 * coroutine is cancelled.
 */
package unnamed

class JunkBindingCoroutine(private val fragment: JunkFragment) {
    suspend fun run() {
        fragment.viewModel.events.collect(JunkStateCollector(fragment))
    }
}
