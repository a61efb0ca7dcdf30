/*
 * Advances through a linked chain one node per call. If the target has a next node, the action
 * maps that node, and the callback receives the result together with a new DeferredCall2 aimed at
 * it, so invoking that continuation carries the walk on. At the end of the chain, the owner's
 * dispatchRest receives the same settings.
 */
package unnamed

class DeferredCall2(
    val owner: DrawBlock,
    val target: ChainNode<Any, Any>,
    val action: DrawBlock.NodeMapper<ChainNode<Any, Any>, Any, EventHost>,
    val align: Long,
    val callback: ResultCollector<Any>?,
    val rebuild: Boolean,
    val forceRedraw: Boolean
) : Function0<Any> {
    override fun invoke(): Any {
        // moves on to the next node in the chain, passing a continuation for the node after it
        val next = target.next
        if (next == null) {
            owner.dispatchRest(action, align, callback, rebuild, forceRedraw)
        } else {
            val it = action.invoke(next)

            val preventRetry = DeferredCall2(
                owner,
                next,
                action,
                align,
                callback,
                rebuild,
                forceRedraw
            )

            callback!!.collect(
                it,
                -1f,
                forceRedraw,
                preventRetry
            )
        }

        return Unit
    }
}
