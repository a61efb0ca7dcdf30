/*
 * Scans a flow. It emits null first, then folds each source value into the accumulator with
 * operation and emits each result. Example: for summing 1 and 2 with null read as 0, the collector
 * gets null, 1, 3.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SimpleScanCoroutine<INPUT, STATE>(
    private val source: Flow<INPUT>,
    private val operation: suspend (accumulator: STATE?, value: INPUT) -> STATE?
) {
    public suspend fun run(collector: FlowCollector<STATE?>) {
        var accumulator: STATE? = null
        collector.emit(null)

        source.collect(
            object : FlowCollector<INPUT> {
                override suspend fun emit(value: INPUT) {
                    // Update the accumulator
                    accumulator = operation(accumulator, value)
                    // Emit the updated accumulator
                    collector.emit(accumulator)
                }
            }
        )
    }
}
