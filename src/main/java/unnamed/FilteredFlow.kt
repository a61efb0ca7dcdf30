/*
 * Turns a StateFlow of constraint states into a flow that carries only ConstraintsNotMet values.
 * Each collect wraps the downstream collector and collects upstream through it, so null and other
 * states are dropped. Collection runs until cancelled, because a StateFlow never completes.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

private class FilteredFlow(
    private val upstream: StateFlow<ConstraintsState?>,
) : Flow<ConstraintsState.ConstraintsNotMet?> {
    override suspend fun collect(
        collector: FlowCollector<ConstraintsState.ConstraintsNotMet?>,
    ) {
        upstream.collect(FilteringCollector(collector))
    }

    private class FilteringCollector(
        private val collector: FlowCollector<ConstraintsState.ConstraintsNotMet?>,
    ) : FlowCollector<ConstraintsState?> {
        override suspend fun emit(value: ConstraintsState?) {
            if (value is ConstraintsState.ConstraintsNotMet) {
                collector.emit(value)
            }
        }
    }
}
