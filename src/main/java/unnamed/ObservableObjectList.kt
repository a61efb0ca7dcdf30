/*
 * Combines jk2 with List<Any?> and declares no members of its own.
 */
package unnamed

internal class ObservableObjectList : jk2(), List<Any?>
