/*
 * An empty Delegate implementation with no state or members of its own.
 */
package unnamed

class NoOpMarker : Delegate
