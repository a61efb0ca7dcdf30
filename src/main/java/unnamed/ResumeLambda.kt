/*
 * Signals the event source by trying to emit Unit without suspending; the emit's result is
 * ignored.
 */
package unnamed

class ResumeLambda(val state: EventSource<Any?>) : () -> Any? {
    override fun invoke(): Any? {
        state.events.tryEmit(Unit)
        return Unit
    }
}
