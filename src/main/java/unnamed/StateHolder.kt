/*
 * Event listener that also exposes its current ScreenState.
 */
package unnamed

interface StateHolder : EventHost.EventListener {
    val state: ScreenState
}
