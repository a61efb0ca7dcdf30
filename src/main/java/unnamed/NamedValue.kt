/*
 * Holds a key with an optional value and enabled and pinned flags, both false at first.
 */
package unnamed

class NamedValue(
    val key: String,
    val value: String?,
) {
    var enabled = false
    var pinned = false
}
