/*
 * A resumable state holder for the suspending QuickScanViewModel.fillDataset call. When resumed,
 * it stores the result and re-enters fillDataset with itself. The other fields are left for
 * fillDataset to read and write.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FillDatasetContinuation internal constructor(
    private val viewModel: QuickScanViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var i = 0
    var payload: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.payload = result
        // This sets the sign bit and keeps the low bits. For example, label 2 becomes 0x80000002.
        this.label = label or Int.MIN_VALUE
        return viewModel.fillDataset(null, 0L, this)
    }

    var appContext: Context? = null
    var timestamp: Long = 0
    var mutex: MutexHolder? = null
}
