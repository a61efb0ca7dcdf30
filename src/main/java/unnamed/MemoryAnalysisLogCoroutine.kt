/*
 * A suspending task that hands the fragment and the "memory_analysis" key to
 * BaseFragment.deliverResult.
 */
package unnamed

class MemoryAnalysisLogCoroutine(
    private val fragment: MemoryAnalysisFragment,
) {
    suspend fun run() {
        BaseFragment.deliverResult(
            fragment,
            "memory_analysis",
        )
    }
}
