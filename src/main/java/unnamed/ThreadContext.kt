/*
 * Installs and restores a coroutine context's ThreadContextElement values around running code.
 * updateThreadContext returns a state token, and the same token must be passed to
 * restoreThreadContext with the same context. The token is NO_THREAD_ELEMENTS when there are no
 * elements, a ThreadState when an Int count is given, or the single element's own returned state
 * otherwise.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object ThreadContext {
    @JvmField
    val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")
    @JvmField
    val countAll = CountAll()
    @JvmField
    val restoreUndispatchedCoroutine = RestoreUndispatchedCoroutine()
    @JvmField
    val updateState = UpdateState(1)

    // countOrElement is null, the number of thread context elements, or the single ThreadContextElement
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun updateThreadContext(
        context: CoroutineContext,
        countOrElement: Any?
    ): Any? {
        // A caller can pass a precomputed count or element to skip folding the context again.
        val count = countOrElement ?: threadContextElements(context)
        return when {
            count == 0 -> NO_THREAD_ELEMENTS
            // ThreadState is filled by folding the context with updateState, and its elements and
            // values arrays are later read back by index during restore.
            count is Int -> context.fold(
                ThreadState(count, context), updateState
            )
            else -> (count as ThreadContextElement<Any?>).updateThreadContext(context)
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun restoreThreadContext(
        context: CoroutineContext,
        oldState: Any?
    ) = when (oldState) {
        NO_THREAD_ELEMENTS -> {}
        is ThreadState -> {
            // Elements are restored in the reverse order of installation, so the last one updated
            // is restored first.
            for (i in oldState.elements.size - 1 downTo 0) {
                oldState.elements[i].restoreThreadContext(context, oldState.values[i])
            }
        }
        else -> (context.fold(null, restoreUndispatchedCoroutine)!! as ThreadContextElement<Any?>)
            .restoreThreadContext(context, oldState)
    }

    @JvmStatic
    fun threadContextElements(context: CoroutineContext): Any =
        context.fold(0, countAll)
}
