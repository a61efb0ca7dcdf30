/*
 * Holds the fields sj4.b keeps across suspension. On resume, invokeSuspend stores the result, sets
 * label's sign bit and calls b again with zeros and itself.
 */
package unnamed

/** Continuation state for the suspending post-fling call of [sj4]. */
class NestedScrollPostFlingContinuation(
    private val owner: sj4,
    completion: r11?
) : r11(completion) {
    var savedOwner: sj4? = null
    var firstVelocity = 0L
    var secondVelocity = 0L
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return owner.b(0L, 0L, this)
    }
}
