/*
 * Emits each pair's second value downstream and drops pairs whose second value is null.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class MapNotNullCollector(val collector: FlowCollector<Any>) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        value.second?.let { collector.emit(it) }
    }
}
