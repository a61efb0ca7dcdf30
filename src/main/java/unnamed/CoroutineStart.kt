package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Runs [block] on [receiver] in the current thread and completes [coroutine] with its result.
 *
 * Returns [COROUTINE_SUSPENDED] when the block suspends or the coroutine still waits for children.
 * A failure is rethrown, except a timeout raised by this same coroutine when [alwaysRethrow] is false.
 */
fun startUndispatched(
    coroutine: rq5,
    alwaysRethrow: Boolean,
    receiver: rq5,
    block: suspend rq5.() -> Any?
): Any? {
    val result: Any? = try {
        // Runs block in this thread with no dispatch; any failure other than a DispatchException
        // becomes a failed result.
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: DispatchException) {
        val cause = e.cause
        // The coroutine is completed with the unwrapped cause, and that cause is what gets thrown.
        coroutine.d0(zr0(false, cause))
        throw cause
    } catch (e: Throwable) {
        zr0(false, e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.e0(result)
    if (state === yf3.b) return COROUTINE_SUSPENDED
    coroutine.C0()
    if (state is zr0) {
        if (!alwaysRethrow) {
            val cause = state.a
            // For its own timeout, the block's result is returned, or its exception thrown, in
            // place of the timeout.
            if (cause is TimeoutCancellationException && cause.coroutine === coroutine) {
                if (result is zr0) throw result.a
                return result
            }
        }
        throw state.a
    }
    return yf3.c(state)
}
