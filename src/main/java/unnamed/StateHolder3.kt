/*
 * Holds two Slot objects and a shared activeState behind one ReentrantLock. update swaps in a
 * non-null state and runs the action on both slots while the lock is held.
 */
package unnamed

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class StateHolder3 {
    val slots = GuardedSlots()

    inner class GuardedSlots() {
        val primarySlot: Slot = Slot()
        val secondarySlot: Slot = Slot()
        var activeState: yh7.a? = null
        val lock: ReentrantLock = ReentrantLock()

        fun update(state: yh7.a?, action: Function2<Slot, Slot, Unit>) {
            lock.withLock {
                // A null state leaves activeState unchanged.
                state?.let { activeState = it }
                action(primarySlot, secondarySlot)
            }
        }
    }

    inner class Slot() {
        val signal = sr0.b(1, 0, 2)
        var pendingState: yh7? = null
    }
}
