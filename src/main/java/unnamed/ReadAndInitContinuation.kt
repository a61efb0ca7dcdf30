/*
 * Resumes a suspended call: stores the result, sets bitmask's sign bit and calls dataStore.h with
 * itself.
 */
package unnamed

class ReadAndInitContinuation(
    val dataStore: u91<Any>,
    continuation: r11?
) : r11(continuation) {

    var stateHolderImpl: u91<*>? = null
    var result: Any? = null

    var flags: Int = 0
    var bitmask: Int = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        this.bitmask = bitmask or Int.MIN_VALUE

        return dataStore.h(this)
    }
}
