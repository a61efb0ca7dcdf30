/*
 * Holds the suspension state of the view model's deleteItem coroutine: the resume label, the last
 * result, and the mutex and iterator kept across suspension points.
 */
package unnamed

import com.zenbevex.superapp.light.presentation.fragments.system.SystemViewModel

@DebugMetadata(
    f = "SystemViewModel.kt",
    l = [160, 176],
    m = "deleteItem",
    c = "com.zenbevex.superapp.light.presentation.fragments.system.SystemViewModel"
)
class DeleteItemContinuation(
    val viewModel: SystemViewModel,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label = 0

    var mutex: PacedProcessor? = null

    var iterator: Iterator<*>? = null

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // Sets the top bit of label and keeps the lower bits, then re-enters processItems with
        // this object passed as the continuation.
        this.label = label or Int.MIN_VALUE
        return SystemViewModel.processItems(viewModel, null, null, null, this)
    }
}
