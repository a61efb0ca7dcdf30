/*
 * Pairs a StateStore with an atomic state reference that starts as null.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class StateHolder4(
    val store: StateStore,
) {
    private val currentState = AtomicReference<Any?>(null)
}
