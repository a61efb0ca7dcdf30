/*
 * Holds a fixed read-only set of seven lowercase source names, including unknown.
 */
package unnamed

object SourceTypes {
    val sources = setOf(
        "push",
        "widget",
        "shortcut",
        "launcher",
        "in_app",
        "deep_link",
        "unknown"
    )
}
