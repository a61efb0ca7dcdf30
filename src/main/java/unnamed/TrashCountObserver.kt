/*
 * Collects the adapter's load states into a TrashCountCollector.
 */
package unnamed

class TrashCountObserver(private val fragment: TrashFragment) {
    suspend fun run() {
        fragment.adapter?.loadStateFlow?.collect(TrashCountCollector(fragment))
    }
}
