/*
 * Abstract per-owner slot allocation and release; release returns nullable continuations.
 */
package unnamed

import kotlin.coroutines.Continuation

abstract class AbstractEventFilter<F> {
    abstract fun allocate(owner: SlotOwner): Boolean

    abstract fun free(owner: SlotOwner): Array<Continuation<Unit>?>
}
