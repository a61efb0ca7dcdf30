package unnamed

/**
 * A row of the memory analysis list; type tells the row kind.
 */
abstract class ListItem(@JvmField val type: MemoryType)
