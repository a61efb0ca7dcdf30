/*
 * Capability implementation that declares no members of its own.
 */
package unnamed

class EmptyCapability : Capability
