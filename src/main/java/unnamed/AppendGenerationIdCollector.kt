/*
 * Suspend function object that ignores its Int collector and only calls c(0) on otherState's f.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class AppendGenerationIdCollector(
    val otherState: PageFetcherSnapshotState<Any, Any>
) : suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>) {
        otherState.f.c(0)
    }
}
