/*
 * Cancel handler that disposes its wrapped handle on cancellation, whatever the cause.
 */
package unnamed

internal class DisposeOnCancel(val handle: DisposeHandle) : CancelHandler {
    override fun onCancellation(cause: Throwable?) = handle.dispose()
    override fun toString(): String = "DisposeOnCancel[$handle]"
}
