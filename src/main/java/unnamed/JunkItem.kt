package unnamed

/**
 * A leftover folder found by the junk scan: its name, where it is, how many files it holds and
 * their size, and whether the user selected it.
 */
data class JunkItem(
    val name: String,
    val file: FileEntry,
    val count: Int,
    val size: Long,
    var selected: Boolean,
)
