/*
 * A coroutine context element that supplies a float. By default it is looked up under the
 * companion Key.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface FloatValueKey : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = Key

    fun getFloatValue(): Float

    companion object Key : CoroutineContext.Key<FloatValueKey>
}
