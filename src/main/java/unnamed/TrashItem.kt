/*
 * Data for one trashed entry; equality compares all six fields.
 */
package unnamed

data class TrashItem(
    val name: String,
    val trashPathData: SourcePath,
    val size: Long,
    val trashedTimestamp: Long,
    val funcKind: RegularEnums,
    val selected: Boolean,
)
