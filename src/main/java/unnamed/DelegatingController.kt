/*
 * Stops this controller by forwarding stop to the wrapped Composition.
 */
package unnamed

internal class DelegatingController(
    private val delegate: Composition
) : StoppableController {

    override fun stop() {
        delegate.stop()
    }

}
