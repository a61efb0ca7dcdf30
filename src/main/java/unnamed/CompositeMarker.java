/*
 * Declares no members of its own beyond AdEventListener.
 */
package unnamed;

public interface CompositeMarker extends AdEventListener {
}
