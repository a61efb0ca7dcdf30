/*
 * Extends EventHost.EventListener with one extra callback that receives a DrawBlock.
 */
package unnamed

internal interface ScanListener : EventHost.EventListener {
    fun dispatch(event: DrawBlock)
}
