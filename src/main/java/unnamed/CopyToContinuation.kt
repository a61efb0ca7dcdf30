/*
 * Records the locals of a suspending copyTo so the call can resume. invokeSuspend stores the
 * resumed result and sets the sign bit of label. It then re-enters copyTo with null arguments and
 * this object, so copyTo must read its inputs back from these fields.
 */
package unnamed

import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the locals of copyTo across its suspension points
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class CopyToContinuation(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {

    var source: ByteReadChannel? = null
    var destination: Any? = null
    var writer: Any? = null
    var output: ByteReadChannel? = null
    var remaining: Long = 0L
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`
        // The sign bit marks the re-entry as a resumption and leaves the lower bits of the state
        // label as they were.
        label = label or Int.MIN_VALUE
        return copyTo(null, null, 0L, this)
    }
}
