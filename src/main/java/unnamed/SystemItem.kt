package unnamed

/** One category found by the system-files scan: its paths, their size, and the selection. */
data class SystemItem(
    val category: AppInfo2,
    val paths: MutableSet<String>,
    var size: Long,
    var selected: Boolean = false,
)
