/*
 * Sets newValue as the pending state of prev for PREPEND, else of next, and offers it to that
 * slot's signal; null clears it and offers nothing.
 */
package unnamed

private class PendingLinkSetter(
    private val order: Direction,
    private val newValue: CoroutineContext2?,
) : Function2<StateHolder3.Slot, StateHolder3.Slot, Unit> {
    override fun invoke(
        prev: StateHolder3.Slot,
        next: StateHolder3.Slot,
    ) {
        if (order == Direction.PREPEND) {
            prev.pendingState = newValue
            newValue?.let(prev.signal::offer)
        } else {
            next.pendingState = newValue
            newValue?.let(next.signal::offer)
        }
    }
}
