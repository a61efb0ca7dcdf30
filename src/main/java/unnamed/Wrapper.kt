/*
 * Delegate implementation that holds a Source and declares no members.
 */
package unnamed

class Wrapper(private val delegate: Source) : Delegate
