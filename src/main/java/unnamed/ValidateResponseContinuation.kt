/*
 * Continuation object holding the locals of a suspended call, namely the pipeline context, the
 * handler iterator and the last result, along with a state label.
 */
package unnamed

internal class ValidateResponseContinuation(
    completion: Continuation<Unit>,
) : ContinuationImpl(completion) {
    var pipelineContext: PipelineContext<*, *>? = null
    var handlers: Iterator<*>? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit of label marks this instance as resuming before q13.b is re-entered
        // with it.
        this.label =
            this.label or Int.MIN_VALUE
        return q13.b(null, null, this)
    }
}
