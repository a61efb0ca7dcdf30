/*
 * A resumable state holder for the suspending DataStoreImpl.readDataOrHandleCorruption call. When
 * resumed, it records the result, flags the label, and re-enters that method with itself. The
 * remaining fields are left for that method to read and write.
 */
package unnamed

import java.io.Serializable
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.Continuation

internal class ReadDataOrHandleCorruptionContinuation(
    private val dataStore: DataStoreImpl<Any>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var i = 0
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The parameter shadows the field, so this. is required to store it.
        this.result = result
        this.label = label or Int.MIN_VALUE
        return dataStore.readDataOrHandleCorruption(false, this)
    }

    var value: Any? = null
    var key: Any? = null
    var state: Serializable? = null
    var local: ValueHolder? = null
    var flag: Boolean = false
}
