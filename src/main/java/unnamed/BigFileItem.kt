package unnamed

/** A file of at least 9,000,000 bytes found by the big-files scan. */
data class BigFileItem(
    val fileName: String,
    val filePath: String,
    val size: Long?,
    var selected: Boolean?,
)
