/*
 * Holds the suspended state of a paced forEach over a list, so that TrashManager.forEach can pick
 * up where it stopped.
 */
package unnamed

class PacedForEachContinuation<T>(
    val cleaner: TrashManager,
    completion: ContinuationBase?,
) : ContinuationBase(completion) {
    var items: List<Any?>? = null
    var action: SingleArgFunction? = null
    var onComplete: SingleArgFunction? = null
    var cursor: TwoArgFunction? = null
    var current: Any? = null
    var next: Any? = null
    var pacer: UnitValue? = null
    var delayMillis: Long = 0
    var index: Int = 0
    var count: Int = 0
    var step: Int = 0
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(value: Any): Any? {
        result = value
        // Sets the sign bit on label, the marker a resumed state machine checks, then re-enters
        // forEach with this object as its only non-null argument.
        label = label or Int.MIN_VALUE
        return cleaner.forEach(null, null, null, null, this)
    }
}
