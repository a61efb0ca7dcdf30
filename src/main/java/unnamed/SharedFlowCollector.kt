/*
 * Collector that forwards each emitted value to the producer by suspending on send.
 */
package unnamed

class SharedFlowCollector<T>(delegate: ProducerPort<T>) : Collector<T> {
    @JvmField
    val delegate: SendPort<T> = delegate

    override suspend fun emit(value: T) {
        delegate.send(value)
    }
}
