/*
 * Turns a state flow of pairs into a flow of their non-null second values by wrapping each
 * downstream collector in MapNotNullCollector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class ConflatedEventBusFlow(val upstream: MutableStateFlow<Pair<*, *>>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(MapNotNullCollector(collector))
    }
}
