/*
 * Offers one state to the prepend slot and the append slot, checking each on its own with
 * shouldReplace; a slot that accepts the state stores it and publishes it to that slot's updates.
 */
package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Lambda arity 2 matches the two slot parameters.
 */
internal class PrependAppendLambda(
    val state: State
) : Lambda<Unit>(2), (SlotHolder.Slot, SlotHolder.Slot) -> Unit {
    override operator fun invoke(
        prepend: SlotHolder.Slot,
        append: SlotHolder.Slot
    ) {
        if (shouldReplace(state, prepend.value, Direction.PREPEND)) {
            prepend.value = state
            prepend.updates.publish(state)
        }
        if (shouldReplace(state, append.value, Direction.APPEND)) {
            append.value = state
            append.updates.publish(state)
        }
    }
}
