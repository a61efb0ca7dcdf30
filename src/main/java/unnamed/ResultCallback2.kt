/*
 * Single-method event listener that gets each StateEvent through onStateChanged and can be written
 * as a lambda.
 */
package unnamed

fun interface ResultCallback2 : EventHost.EventListener {
    fun onStateChanged(state: StateEvent)
}
