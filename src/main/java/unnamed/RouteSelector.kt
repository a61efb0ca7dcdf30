/*
 * Interface to accept or reject a tracker and select a route.
 */
package unnamed

internal interface RouteSelector {
    fun accepts(id: ConstraintsTracker): Boolean
    fun rejects(id: ConstraintsTracker): Boolean
    fun select(results: Constraints): Route
}
