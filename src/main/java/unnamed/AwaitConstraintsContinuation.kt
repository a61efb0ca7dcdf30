// ContinuationImpl is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AwaitConstraintsContinuation(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    /**
     * Stays null until invokeSuspend first runs; each resumption then replaces it.
     */
    var result: Result<Any?>? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The OR sets only the sign bit and keeps the lower bits, so label 1 becomes -2147483647.
        this.label = this.label or Int.MIN_VALUE
        // Re-enters ly0.a with two null arguments and this continuation.
        return ly0.a(null, null, this)
    }
}
