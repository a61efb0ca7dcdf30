/*
 * Holds a clock along with a nullable timestamp, a retry count and a pending state.
 */
package unnamed

class TimedEntry(
    val clock: () -> Long,
) {
    var timestamp: Long? = null
    var retryCount = 0
    var pendingState: ForegroundReturn? = null
}
