/*
 * Describes one category row of a memory list: resource ids for icon and texts, used and total
 * sizes, an optional path and a click handler.
 */
package unnamed

import java.io.File

data class MemoryCategory(
    val icon: Int,
    val title: Int,
    val description: Int,
    var used: Long = 0L,
    var total: Long = 0L,
    var path: File? = null,
    var onClick: () -> Unit = {},
    val categoryType: Int,
    val isExpandable: Boolean = true
) : ListItem(MemoryType.MEMORY_TYPE_CATEGORY)
