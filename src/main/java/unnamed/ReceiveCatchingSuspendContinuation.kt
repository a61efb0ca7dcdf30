/*
 * Continuation for a suspended receive on channel. On resumption it stores the result, sets the
 * top bit of label and re-enters receiveCatchingOnNoWaiterSuspend with itself.
 */
package unnamed

@DebugMetadata(c = "kotlinx.coroutines.channels.BufferedChannel", f = "BufferedChannel.kt", l = [3093], m = "receiveCatchingOnNoWaiterSuspend-GKJJFZk", v = 1)
class ReceiveCatchingSuspendContinuation(
    @JvmField val channel: BufferedChannel<Any?>,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        val outcome = channel.receiveCatchingOnNoWaiterSuspend(null, 0, 0L, this)
        if (outcome === CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome
        }
        // An outcome that did not suspend is wrapped in ChannelResult before it is returned.
        return ChannelResult<Any?>(outcome)
    }
}
