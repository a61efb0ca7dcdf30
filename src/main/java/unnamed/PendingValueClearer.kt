/*
 * Clearing wraps any pending value, hands it to the emitter, then empties the holder; a null value
 * does nothing.
 */
package unnamed

class PendingValueClearer(
    private val valueHolder: ValueHolder<PendingValue?>,
    private val emitter: Emitter,
) : Clearable {
    override fun clear() {
        valueHolder.value?.let {
            val consumedValue = ProviderWrapper3(it)
            emitter.tryEmit(consumedValue)
            valueHolder.value = null
        }
    }
}
