package unnamed

/** A span of a given kind between two positions, carrying an item. */
class TypedSpan(
    val kind: Int,
    val start: Int,
    val end: Int,
    val item: Any?
)
