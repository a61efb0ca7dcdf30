/*
 * Coroutine context element holding a mutable enabled flag, found in a context through its
 * companion Key.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class FlagContextElement : AbstractContextElement(Key) {
    var enabled = false

    companion object Key : CoroutineContext.Key<FlagContextElement>
}
