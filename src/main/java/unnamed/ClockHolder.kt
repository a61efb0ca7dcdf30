/*
 * Exposes one shared time source that returns the current wall-clock time in milliseconds.
 */
package unnamed

object ClockHolder {
    val timeSource = CurrentTimeMillis
}
