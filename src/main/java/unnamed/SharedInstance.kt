/*
 * Declares one object instance that has no members or state.
 */
package unnamed

object SharedInstance
