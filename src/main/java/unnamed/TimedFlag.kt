/*
 * Pairs a fixed timestamp with a mutable active flag that starts true.
 */
package unnamed

class TimedFlag(
    val timestamp: Long
) {
    @JvmField var active: Boolean = true
}
