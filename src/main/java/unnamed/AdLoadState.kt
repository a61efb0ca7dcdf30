/*
 * Mutable per-ad holder: loader, settings, request state, last-shown time, event queue.
 */
package unnamed

internal class AdLoadState {
    var loader: AdProvider2? = null
    var adapter: AdSettings? = null

    var state: AdRequestState? = null

    var lastShownTimeMs: Long = 0

    val queue = EventQueue()
}
