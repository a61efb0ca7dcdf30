package unnamed

/**
 * One image of a duplicate set: its MediaStore path and size; isCleanable marks it selected for
 * deletion.
 */
class CacheEntry(
    val path: String,
    val sizeBytes: Long,
    var isCleanable: Boolean = false,
)
