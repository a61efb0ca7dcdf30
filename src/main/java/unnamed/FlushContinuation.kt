/*
 * Carries the suspended state of EventReporter.flush: the batch and iterator fields keep its
 * progress across suspensions, and each resume stores the result, sets the sign bit of label while
 * keeping its lower bits, and re-enters flush with this object.
 */
package unnamed

internal class FlushContinuation(
    @JvmField
    val reporter: EventReporter,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var eventBatch: Any? = null
    @JvmField
    var eventsIterator: Any? = null
    @JvmField
    var currentBatch: Any? = null
    @JvmField
    var pendingBatch: Any? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(obj: Any?): Any? {
        this.result = obj
        this.label = this.label or Int.MIN_VALUE
        return reporter.flush(this)
    }
}
